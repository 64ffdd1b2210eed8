package com.fenlaRel;

import static com.fenlaRel.TimeZoneAdapterTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The start: does the launcher's part in Robolectric. It places one clock widget, opens Settings for it,
 * searches the -Dcity text, taps the first row, saves, and prints what the widget shows.
 * mvn -q test -Dtest=Launcher -Dcity=Tokyo
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void placeWidget() {
		Application context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		int widgetId = widgets.createWidget(ClockAppWidgetProvider.class, R.layout.widget_clock);

		Settings settings = SettingsTest.configure(context, widgetId);
		// The search text is -Dcity, or Tokyo when unset, and the first matching row is picked.
		SettingsTest.pickCity(settings, System.getProperty("city", "Tokyo"));
		settings.findViewById(R.id.settings_btn_save).performClick();

		View widget = widgets.getViewFor(widgetId);
		// The output is printed, not asserted.
		System.out.println(text(widget, R.id.widget_tv_city) + "  " + text(widget, R.id.widget_tv_time) + "  "
				+ text(widget, R.id.widget_tv_date));
	}
}
