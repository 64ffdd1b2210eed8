/*
 * Configuration screen the launcher opens for a clock widget. It loads the widget's current or
 * default settings, lets the user pick a city from a searchable time-zone list, toggle the
 * 24-hour, AM/PM and date options, and choose a theme. Edits live only in the in-memory
 * SettingsValues until save. Save writes them to the database, redraws the widget through
 * ClockAppWidgetProvider.updateWidget and returns RESULT_OK with the widget id. The theme is
 * picked in SelectThemeActivity, and its number comes back through onActivityResult.
 */
package com.fenlaRel;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

public class Settings extends Activity implements View.OnClickListener {

    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras, and is then used as-is for
     * loading, saving and the result.
     */
    protected int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private SettingsValues settings;
    private TimeZoneAdapter adapter;

    CheckBox cb_24_hr, cb_am_pm, cb_show_date;
    EditText et_search;
    ListView lv_timezone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // leaving without saving cancels the widget
        setResult(RESULT_CANCELED);
        setContentView(R.layout.activity_settings);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        settings = ConstantsValues.getSettings(this, mAppWidgetId);
        // Set explicitly so that default settings for a new widget are saved under this widget's
        // id.
        settings.widget_id = mAppWidgetId;

        cb_24_hr = (CheckBox) findViewById(R.id.settings_cb_24_hr);
        cb_am_pm = (CheckBox) findViewById(R.id.settings_cb_am_pm);
        cb_show_date = (CheckBox) findViewById(R.id.settings_cb_show_date);
        et_search = (EditText) findViewById(R.id.settings_et_search);
        lv_timezone = (ListView) findViewById(R.id.settings_lv_timezone);

        cb_24_hr.setChecked(settings.is_24_hr);
        cb_am_pm.setChecked(settings.show_am_pm);
        cb_show_date.setChecked(settings.show_date);

        DBConnect db = new DBConnect(this, DBConnect.DB_NAME);
        adapter = new TimeZoneAdapter(this, db.getTimeZones());
        // The zone list is read once into the adapter, so the connection can close right away.
        db.close();
        lv_timezone.setAdapter(adapter);

        lv_timezone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current, possibly filtered, list. It
                // therefore picks the row the user sees, not the row at that place in the full
                // list.
                TimeZoneInfo info = adapter.getItemArray().get(position);
                settings.city = info.getCity();
                settings.country = info.getCountry();
                settings.timezone = info.getTimeZone_id();
                // Only the in-memory settings change here; nothing is stored until save.
                settings.timezone_name = info.getTimezone();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke; the shown list is replaced when the filter
                // publishes its results.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        findViewById(R.id.settings_btn_theme).setOnClickListener(this);
        findViewById(R.id.settings_btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.settings_btn_theme) {
            Intent intent = new Intent(this, SelectThemeActivity.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            intent.putExtra(ConstantsValues.THEME_NO, settings.theme_no);
            // The picker's reply comes back in onActivityResult under RESULT_CODE_FOR_SETTINGS.
            startActivityForResult(intent, ConstantsValues.RESULT_CODE_FOR_SETTINGS);
        } else if (view.getId() == R.id.settings_btn_save) {
            save();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and a cancelled picker leave the settings untouched. Checking
        // RESULT_OK first also keeps a cancel's intent from being read.
        if (requestCode == ConstantsValues.RESULT_CODE_FOR_SETTINGS && resultCode == RESULT_OK) {
            int themeNo = data.getIntExtra(ConstantsValues.THEME_NO, ConstantsValues.DEFAULT_THEME_NO);
            settings.theme_no = themeNo;
            // Choosing a theme resets all five colors to that theme's defaults, replacing any
            // colors set before.
            settings.time_text_color = ConstantsValues.getDefaultTimeColor(themeNo, this);
            settings.date_text_color = ConstantsValues.getDefaultDateColor(themeNo, this);
            settings.time_back_color = ConstantsValues.getDefaultTimeBackColor(themeNo, this);
            settings.date_back_color = ConstantsValues.getDefaultDateBackColor(themeNo, this);
            settings.back_color = ConstantsValues.getDefaultBackColor(themeNo, this);
        }
    }

    /**
     * Store this widget's settings, refresh it and hand its id back to the launcher
     */
    private void save() {
        // The checkboxes are read only here, so toggling them has no effect until save.
        settings.is_24_hr = cb_24_hr.isChecked();
        settings.show_am_pm = cb_am_pm.isChecked();
        settings.show_date = cb_show_date.isChecked();

        DBConnect db = new DBConnect(this, DBConnect.DB_NAME);
        // Updating an existing row instead of adding one keeps a single row per widget when
        // Settings is reopened for a placed widget.
        if (db.isWidgetExist(mAppWidgetId)) {
            db.update(settings);
        } else {
            db.addWidgetSettings(settings);
        }
        db.close();

        // Redraws before finishing, so the widget shows the new settings without waiting for the
        // next minute tick.
        ClockAppWidgetProvider.updateWidget(this, AppWidgetManager.getInstance(this), mAppWidgetId);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        // RESULT_OK with the widget id replaces the RESULT_CANCELED from onCreate, so the launcher
        // keeps the widget.
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
