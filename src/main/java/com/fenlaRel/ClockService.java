/*
 * An unbound Android service that, while alive, listens for the per-minute ACTION_TIME_TICK
 * broadcast with a ClockAppWidgetProvider it creates itself, and unregisters it when destroyed.
 */
package com.fenlaRel;

import android.app.Service;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class ClockService extends Service {
	private final String TAG = "ClockService";
	protected AppWidgetProvider receiver;
	
	public ClockService() {
		super();

		Log.d(TAG," -- constructor -- ");
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG," -- onBind -- ");
		return null;
	}

	/**
	 * This method is called  when the service starts
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		Log.d(TAG," -- onStart -- ");
	}

	@Override
	public void onCreate() {
		Log.d(TAG," -- onCreate -- ");
		super.onCreate();
		createReceiver();
		// ACTION_TIME_TICK reaches only receivers registered in code, so it is registered here;
		// createReceiver must run first so the field is set.
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	protected void createReceiver() {
		receiver = new ClockAppWidgetProvider();
		Log.d(TAG," -- createReceiver -- ");
	}

	@Override
	public void onDestroy() {
		Log.d(TAG," -- onDestroy -- ");
		unregisterReceiver();
		super.onDestroy();
	}

	protected void unregisterReceiver() {
		Log.d(TAG," -- unregisterReceiver -- ");
		// Unregisters the same instance registered in onCreate.
		unregisterReceiver(receiver);
	}
}
