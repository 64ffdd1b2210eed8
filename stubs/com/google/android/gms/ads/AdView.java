// Stand-in for Google Mobile Ads' AdView: the ad service is not rebuilt, so this plain, empty view shows no ad and takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The empty body fetches nothing, unlike the library, which requests an ad over the network.
	 */
	public void loadAd(AdRequest request) {
	}
}
