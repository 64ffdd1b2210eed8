/*
 * Robolectric tests of ClockAppWidgetProvider against the shadow AppWidgetManager. Widgets are
 * created there, given a Tokyo settings row in the database, and their rendered views are read
 * back. Expected times come from TimeZoneAdapterTest.nowIn and are compared through
 * assertTokyoTime, which tolerates the minute changing during a test. One test drives onUpdate
 * directly, one delivers the minute tick as a broadcast, and one sends delete and disable intents
 * through onReceive to check the stored row and the service stop.
 */
package com.fenlaRel;

import static com.fenlaRel.TimeZoneAdapterTest.nowIn;
import static com.fenlaRel.TimeZoneAdapterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ClockAppWidgetProviderTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
	private final ShadowAppWidgetManager widgets = shadowOf(appWidgetManager);

	/**
	 * Sets only the city, the zone and the three display flags; every other field keeps whatever
	 * default SettingsValues or the database supplies.
	 */
	private void store(int widgetId, boolean is24Hr, boolean showAmPm, boolean showDate) {
		SettingsValues settings = new SettingsValues();
		settings.widget_id = widgetId;
		settings.city = "Tokyo";
		settings.timezone = "Asia/Tokyo";
		settings.is_24_hr = is24Hr;
		settings.show_am_pm = showAmPm;
		settings.show_date = showDate;
		DBConnect db = new DBConnect(context, DBConnect.DB_NAME);
		db.addWidgetSettings(settings);
		db.close();
	}

	/** The shown time is the time now in Tokyo, read before or after it was made. */
	static void assertTokyoTime(String pattern, String before, View widget) {
		String shown = text(widget, R.id.widget_tv_time);
		// Accepting either the reading taken before rendering or a fresh one covers a minute
		// boundary. If before is 09:59 and the render happens at 10:00, the second reading
		// matches.
		assertTrue(shown, shown.equals(before) || shown.equals(nowIn(pattern, "Asia/Tokyo")));
	}

	@Test
	public void widgetsShowTheirCityTimeAndDate() {
		int first = widgets.createWidget(ClockAppWidgetProvider.class, R.layout.widget_clock);
		int second = widgets.createWidget(ClockAppWidgetProvider.class, R.layout.widget_clock);
		store(first, true, false, true);
		store(second, false, false, false);

		String before24 = nowIn("HH:mm", "Asia/Tokyo"), before12 = nowIn("hh:mm", "Asia/Tokyo");
		// Both ids go through a single onUpdate call, so one call has to render each widget with
		// its own row.
		widgets.getAppWidgetProviderFor(first).onUpdate(context, appWidgetManager, new int[] {first, second});

		View view = widgets.getViewFor(first);
		assertEquals("Tokyo", text(view, R.id.widget_tv_city));
		assertTokyoTime("HH:mm", before24, view);
		// store sets no date format, so the date follows DEFAULT_DATE_FORMAT.
		assertEquals(nowIn(ConstantsValues.DEFAULT_DATE_FORMAT, "Asia/Tokyo"), text(view, R.id.widget_tv_date));
		assertEquals(View.VISIBLE, view.findViewById(R.id.widget_tv_date).getVisibility());

		view = widgets.getViewFor(second);
		// Not 24-hour and no AM/PM gives the bare hh:mm pattern.
		assertTokyoTime("hh:mm", before12, view);
		assertEquals(View.GONE, view.findViewById(R.id.widget_tv_date).getVisibility());
	}

	@Test
	public void timeTickRefreshesEveryWidget() {
		int widgetId = widgets.createWidget(ClockAppWidgetProvider.class, R.layout.widget_clock);
		// Creating the widget ran onUpdate, which started ClockService.
		assertEquals(ClockService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
		// Creating the service registers the provider for ACTION_TIME_TICK, so the broadcast below
		// reaches it.
		Robolectric.buildService(ClockService.class).create();
		// The row is stored only after createWidget, so the Tokyo city can only appear through the
		// tick.
		store(widgetId, true, false, true);

		String before = nowIn("HH:mm", "Asia/Tokyo");
		context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// Runs the main looper so the queued broadcast is delivered before the asserts.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("Tokyo", text(widgets.getViewFor(widgetId), R.id.widget_tv_city));
		assertTokyoTime("HH:mm", before, widgets.getViewFor(widgetId));
	}

	@Test
	public void removingWidgetsForgetsThemAndTheLastStopsTheService() {
		int widgetId = widgets.createWidget(ClockAppWidgetProvider.class, R.layout.widget_clock);
		store(widgetId, true, false, true);
		ClockAppWidgetProvider provider = new ClockAppWidgetProvider();

		// Sent through onReceive so AppWidgetProvider's dispatch reaches onDeleted.
		provider.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
		DBConnect db = new DBConnect(context, DBConnect.DB_NAME);
		assertFalse(db.isWidgetExist(widgetId));
		db.close();

		// The disabled action maps to onDisabled, which stops the service.
		provider.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(new ComponentName(context, ClockService.class), shadowOf(context).getNextStoppedService().getComponent());
	}
}
