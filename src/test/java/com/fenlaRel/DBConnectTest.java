/*
 * Robolectric tests of DBConnect and ConstantsValues against SQLite database files. They cover the
 * defaults for a widget with no stored row, and the add, read, update and delete cycle of one
 * settings row. They also cover copying a second database file over the main one.
 */
package com.fenlaRel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBConnectTest {

	@Test
	public void widgetWithoutRowGetsThemeOneDefaults() {
		Context context = RuntimeEnvironment.getApplication();
		// Widget 7 has no row, so getSettings falls back to defaults.
		SettingsValues settings = ConstantsValues.getSettings(context, 7);

		// These asserts pin the exact color resources the fallback uses, and they are not all from
		// the pro_1 set.
		assertEquals(1, ConstantsValues.getThemeNo(context, 7));
		assertEquals(context.getColor(R.color.pro_1_time), settings.time_text_color);
		assertEquals(context.getColor(R.color.pro_1_date), settings.date_text_color);
		assertEquals(context.getColor(R.color.pro_1_back), settings.time_back_color);
		assertEquals(context.getColor(R.color.pro_4_date_back), settings.date_back_color);
		assertEquals(context.getColor(R.color.pro_5_back), settings.back_color);
	}

	@Test
	public void settingsRowIsAddedUpdatedAndDeleted() {
		Context context = RuntimeEnvironment.getApplication();
		SettingsValues settings = new SettingsValues();
		settings.widget_id = 7;
		settings.theme_no = 4;
		settings.city = "Tokyo";
		settings.timezone = "Asia/Tokyo";
		settings.is_24_hr = true;
		settings.time_text_color = 0xFF0D47A1;

		DBConnect db = new DBConnect(context, DBConnect.DB_NAME);
		db.addWidgetSettings(settings);
		assertTrue(db.isWidgetExist(7));
		assertEquals(4, db.getThemeNo(7));
		SettingsValues stored = db.getSettings(7);
		assertEquals("Tokyo", stored.city);
		assertEquals("Asia/Tokyo", stored.timezone);
		assertTrue(stored.is_24_hr);
		// show_date was never set on the saved object yet reads back true, so a default applies
		// when the row is written or read.
		assertTrue(stored.show_date);
		assertEquals(0xFF0D47A1, stored.time_text_color);

		settings.city = "Osaka";
		settings.show_date = false;
		// update finds the row through settings.widget_id, which is still 7.
		db.update(settings);
		stored = db.getSettings(7);
		assertEquals("Osaka", stored.city);
		assertFalse(stored.show_date);

		db.deleteWidget(7);
		assertFalse(db.isWidgetExist(7));
		db.close();
	}

	@Test
	public void cacheDatabaseIsCopiedOverMain() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DBConnect main = new DBConnect(context, DBConnect.DB_NAME);
		DBConnect cache = new DBConnect(context, "cache.sqlite");
		// A table created only in the cache file makes the two files differ, so the byte
		// comparison proves a copy happened.
		cache.getWritableDatabase().execSQL("create table cached (id integer)");
		cache.close();

		main.copyCacheToMain(cache);
		// Comparing raw bytes means the copy has to replace the main file whole.
		assertArrayEquals(Files.readAllBytes(context.getDatabasePath("cache.sqlite").toPath()),
				Files.readAllBytes(context.getDatabasePath(DBConnect.DB_NAME).toPath()));
		main.close();
	}
}
