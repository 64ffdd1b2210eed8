/*
 * Lets the user pick a visual theme for a widget from a scrolling list of preview images and
 * returns the choice to the calling activity. The list holds themeMaxSize entries built by
 * getThemeList. Each row shows the image at the same index in ConstantsValues.arrayThemeWithBack,
 * and tapping a row sets RESULT_OK with THEME_NO set to position plus one, then finishes. A
 * broadcast receiver registered in onCreate and unregistered in onDestroy also closes the screen
 * when ACTION_CLOSE_SELECT_THEME is sent. The widget id and current theme are read from the
 * launching intent's extras.
 */
package com.fenlaRel;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SelectThemeActivity extends Activity implements View.OnClickListener {

    Context mContext;
    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent carries no extras.
     */
    protected int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * themeMaxSize sets how many rows are shown and must not exceed the length of
     * ConstantsValues.arrayThemeWithBack, which the adapter indexes by position.
     */
    private int themeNo = ConstantsValues.DEFAULT_THEME_NO, themeMaxSize = 12;
    private Toolbar toolbar;

    TextView tv_theme_1, tv_theme_2, tv_theme_3, tv_theme_4, tv_theme_5, tv_theme_6, tv_theme_7, tv_theme_8, tv_theme_9, tv_theme_10, tv_theme_11, tv_theme_12;
    ImageView iv_back;
    /**
     * Lets another component close this screen by sending the ACTION_CLOSE_SELECT_THEME broadcast.
     */
    BroadcastReceiver closeMe = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_theme);
        mContext = this;

        RecyclerView rv = (RecyclerView) findViewById(R.id.themeList);
        rv.setLayoutManager(new LinearLayoutManager(this));

        rv.setAdapter(new SelectThemeAdapter(getThemeList()));

        tv_theme_1 = (TextView) findViewById(R.id.theme1);
        tv_theme_2 = (TextView) findViewById(R.id.theme2);
        tv_theme_3 = (TextView) findViewById(R.id.theme3);
        tv_theme_4 = (TextView) findViewById(R.id.theme4);
        tv_theme_5 = (TextView) findViewById(R.id.theme5);
        tv_theme_6 = (TextView) findViewById(R.id.theme6);
        tv_theme_7 = (TextView) findViewById(R.id.theme7);
        tv_theme_8 = (TextView) findViewById(R.id.theme8);
        tv_theme_9 = (TextView) findViewById(R.id.theme9);
        tv_theme_10 = (TextView) findViewById(R.id.theme10);
        tv_theme_11 = (TextView) findViewById(R.id.theme11);
        tv_theme_12 = (TextView) findViewById(R.id.theme12);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        tv_theme_1.setOnClickListener(this);
        tv_theme_2.setOnClickListener(this);
        tv_theme_3.setOnClickListener(this);
        tv_theme_4.setOnClickListener(this);
        tv_theme_5.setOnClickListener(this);
        tv_theme_6.setOnClickListener(this);
        tv_theme_7.setOnClickListener(this);
        tv_theme_8.setOnClickListener(this);
        tv_theme_9.setOnClickListener(this);
        tv_theme_10.setOnClickListener(this);
        tv_theme_11.setOnClickListener(this);
        tv_theme_12.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // Must stay paired with the unregisterReceiver in onDestroy, or the receiver leaks along
        // with the finished activity.
        registerReceiver(closeMe, new IntentFilter(ConstantsValues.ACTION_CLOSE_SELECT_THEME));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //getting data from clickListener Activity
        Bundle extras = getIntent().getExtras();
        // Both values fall back to their defaults when the intent has no extras or lacks a key.
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            themeNo = extras.getInt(ConstantsValues.THEME_NO, ConstantsValues.DEFAULT_THEME_NO);
        }
    }

    @Override
    public void onClick(View view) {

        // Only the back image is handled; the other views given this listener do nothing when
        // tapped.
        if (view == iv_back)
            onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeMe);
    }

    public List<SelectTheme> getThemeList() {

        List<SelectTheme> themes = new ArrayList<SelectTheme>();
        for (int i = 0; i < themeMaxSize; i++) {
            SelectTheme theme = new SelectTheme();
            // Names are zero-based (Theme 0 to Theme 11), while the number returned for a row is
            // its position plus one.
            theme.setName("Theme " + i);
            theme.setImage("");
            themes.add(theme);
        }
        return themes;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView iv_theme;
        ImageView iv_themeback;

        ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.themeName);
            iv_theme = (ImageView) itemView.findViewById(R.id.row_select_theme_iv_theme);
            iv_themeback = (ImageView) itemView.findViewById(R.id.row_select_theme_iv_theme_back);
        }

    }

    class SelectThemeAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<SelectTheme> themes;

        SelectThemeAdapter(List<SelectTheme> aThemes) {
            themes = aThemes;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_select_theme, viewGroup, false);

            // The adapter does not override getItemViewType, so i is the default view type and
            // every row gets the tag "0".
            v.setTag("" + i);
            // StateListAnimator exists only from Lollipop on, so older devices get rows without
            // the lift effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(SelectThemeActivity.this, R.anim.lift_up);
                v.setStateListAnimator(stateListAnimator);
            }

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int i) {
            viewHolder.name.setText(themes.get(i).getName());
            // Position i maps straight to the array entry, so the preview order must match the
            // theme numbering used by i + 1.
            viewHolder.iv_themeback.setImageResource(ConstantsValues.arrayThemeWithBack[i]);

            viewHolder.iv_themeback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // Row 0 yields theme 1, so returned theme numbers run from 1 to themeMaxSize.
                    themeNo = i + 1;
                    intent = new Intent(SelectThemeActivity.this, Settings.class);
                    intent.putExtra(ConstantsValues.THEME_NO, themeNo);
                    // The caller reads THEME_NO from this result; the activity closes right after,
                    // so only the first tap counts.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return themes.size();
        }
    }
}
