/*
 * Robolectric tests of the Settings screen as the launcher uses it. configure opens it with the
 * configure action and a widget id, and pickCity searches and taps the first result. rows counts a
 * widget's stored rows with a raw query. The main test runs a full pass including the theme-picker
 * round trip and checks the result, the stored values and the rendered widget. It then reopens
 * Settings to show that a second save updates the same row.
 */
package com.fenlaRel;

import static com.fenlaRel.TimeZoneAdapterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));

	/** Opens Settings for a widget as the launcher does when the widget is placed. */
	static Settings configure(Application context, int widgetId) {
		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, Settings.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// setup runs the activity through create, start and resume, so onCreate has loaded the
		// settings and wired the listeners.
		return Robolectric.buildActivity(Settings.class, intent).setup().get();
	}

	/** Types the text into the search field and taps the first row. */
	static void pickCity(Settings settings, String text) {
		((EditText) settings.findViewById(R.id.settings_et_search)).setText(text);
		((ListView) settings.findViewById(R.id.settings_lv_timezone)).performItemClick(null, 0, 0);
	}

	private int rows(int widgetId) {
		DBConnect db = new DBConnect(context, DBConnect.DB_NAME);
		// widget_id is an int, so it is concatenated without quotes.
		Cursor cursor = db.execQuery("select * from " + DBConnect.TBL_SETTINGS + " where widget_id = " + widgetId);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	@Test
	public void savingStoresCityOptionsAndThemeAndShowsThem() {
		int widgetId = widgets.createWidget(ClockAppWidgetProvider.class, R.layout.widget_clock);
		Settings settings = configure(context, widgetId);
		pickCity(settings, "Tokyo");
		// A new widget's 24-hour box starts unchecked, so this click turns it on, as the later
		// assert shows.
		settings.findViewById(R.id.settings_cb_24_hr).performClick();

		settings.findViewById(R.id.settings_btn_theme).performClick();
		// Robolectric does not run the started activity, so the picker is built from this recorded
		// intent.
		ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(ConstantsValues.RESULT_CODE_FOR_SETTINGS, started.requestCode);
		SelectThemeActivity theme = Robolectric.buildActivity(SelectThemeActivity.class, started.intent).setup().get();
		((RecyclerView) theme.findViewById(R.id.themeList)).getChildAt(3).findViewById(R.id.row_select_theme_iv_theme_back).performClick();
		// Hands the picker's result code and intent to onActivityResult as the framework would.
		shadowOf(settings).receiveResult(started.intent, shadowOf(theme).getResultCode(), shadowOf(theme).getResultIntent());

		// Read before saving so assertTokyoTime tolerates a minute change.
		String before = TimeZoneAdapterTest.nowIn("HH:mm", "Asia/Tokyo");
		settings.findViewById(R.id.settings_btn_save).performClick();

		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertEquals(widgetId, shadowOf(settings).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
		SettingsValues stored = ConstantsValues.getSettings(context, widgetId);
		assertEquals("Tokyo", stored.city);
		assertEquals("Asia/Tokyo", stored.timezone);
		// timezone_name comes from the picked row's offset text, here GMT+09:00.
		assertEquals("GMT+09:00", stored.timezone_name);
		assertTrue(stored.is_24_hr);
		assertEquals(4, stored.theme_no);
		assertEquals(context.getColor(R.color.pro_4_time), stored.time_text_color);
		assertEquals(context.getColor(R.color.pro_4_time_back), stored.time_back_color);
		assertEquals(context.getColor(R.color.pro_4_date_back), stored.date_back_color);
		View widget = widgets.getViewFor(widgetId);
		assertEquals("Tokyo", text(widget, R.id.widget_tv_city));
		ClockAppWidgetProviderTest.assertTokyoTime("HH:mm", before, widget);

		// The second session loads the saved settings, so the same click now turns 24-hour off.
		Settings again = configure(context, widgetId);
		again.findViewById(R.id.settings_cb_24_hr).performClick();
		again.findViewById(R.id.settings_btn_save).performClick();
		// A single row shows the second save updated the existing row instead of adding another.
		assertEquals(1, rows(widgetId));
		assertFalse(ConstantsValues.getSettings(context, widgetId).is_24_hr);
	}

	@Test
	public void leavingWithoutSavingCancels() {
		// Widget 5 was never created; only the activity's result and the database are checked.
		Settings settings = configure(context, 5);
		// A back press finishes with the result set in onCreate and writes nothing.
		settings.onBackPressed();

		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
		assertEquals(0, rows(5));
	}
}
