// Stand-in for the Android Support Library's Toolbar: the app only declares a field of this type.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {

	/**
	 * Only FrameLayout reads the attributes here, so there is no title or menu, unlike the library
	 * Toolbar.
	 */
	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
