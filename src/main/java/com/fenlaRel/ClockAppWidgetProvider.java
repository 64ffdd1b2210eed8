/*
 * Draws each home-screen clock widget from its stored settings and keeps ClockService running
 * while widgets exist. Framework broadcasts enter through onReceive. It handles the minute tick
 * itself and passes everything else to AppWidgetProvider, which calls onUpdate, onDeleted or
 * onDisabled. onUpdate renders each given widget through updateWidget, which reads that widget's
 * SettingsValues and formats the time and date in the widget's own zone. onDeleted drops the
 * stored rows of removed widgets, and onDisabled stops the service once none are left.
 */
package com.fenlaRel;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ClockAppWidgetProvider extends AppWidgetProvider {
	private static final String TAG = "ClockAppWidgetProvider";

	/**
	 * ClockService registers this provider for the minute tick: each tick refreshes every widget
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// A tick carries no widget ids, so every id bound to this provider is fetched and each
			// widget is redrawn.
			onUpdate(context, appWidgetManager, appWidgetManager.getAppWidgetIds(new ComponentName(context, ClockAppWidgetProvider.class)));
		} else {
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int appWidgetId : appWidgetIds) {
			updateWidget(context, appWidgetManager, appWidgetId);
		}
		// The service is started on every update. A start call for a service that is already
		// running does not create a second instance.
		context.startService(new Intent(context, ClockService.class));
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		DBConnect db = new DBConnect(context, DBConnect.DB_NAME);
		for (int appWidgetId : appWidgetIds) {
			db.deleteWidget(appWidgetId);
		}
		db.close();
	}

	/**
	 * The last widget is removed: nothing is left to tick for
	 */
	@Override
	public void onDisabled(Context context) {
		context.stopService(new Intent(context, ClockService.class));
	}

	/**
	 * Show the city, time and date of a widget's stored settings on it
	 * @param appWidgetId - widget to refresh
	 */
	public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		SettingsValues settings = ConstantsValues.getSettings(context, appWidgetId);
		// TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown stored
		// zone shows GMT time.
		TimeZone tz = TimeZone.getTimeZone(settings.timezone);
		// show_am_pm only matters in 12-hour mode. At 14:05 the three choices give 14:05, 02:05 PM
		// and 02:05.
		String timeFormat = settings.is_24_hr ? "HH:mm" : (settings.show_am_pm ? "hh:mm a" : "hh:mm");
		Log.d(TAG, " -- updateWidget " + appWidgetId + " -- ");

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_clock);
		views.setTextViewText(R.id.widget_tv_city, settings.city);
		views.setTextViewText(R.id.widget_tv_time, format(timeFormat, tz));
		views.setTextViewText(R.id.widget_tv_date, format(settings.date_format, tz));
		views.setViewVisibility(R.id.widget_tv_date, settings.show_date ? View.VISIBLE : View.GONE);
		views.setTextColor(R.id.widget_tv_time, settings.time_text_color);
		views.setTextColor(R.id.widget_tv_date, settings.date_text_color);
		views.setInt(R.id.widget_tv_time, "setBackgroundColor", settings.time_back_color);
		views.setInt(R.id.widget_tv_date, "setBackgroundColor", settings.date_back_color);
		views.setInt(R.id.widget_back, "setBackgroundColor", settings.back_color);
		// The whole view is replaced, so every text, color and visibility has to be set again on
		// each refresh.
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	private static String format(String pattern, TimeZone tz) {
		// A new formatter is built per call with the default locale. The zone has to be set before
		// format, or the device zone is used.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setTimeZone(tz);
		return sdf.format(new Date());
	}
}
