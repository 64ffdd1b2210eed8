package com.fenlaRel;

import android.appwidget.AppWidgetProvider;

public class ClockAppWidgetProvider extends AppWidgetProvider {
}
