/*
 * Robolectric tests of TimeZoneAdapter's search filter and row views. The file also holds the text
 * and nowIn helpers that the other test classes import.
 */
package com.fenlaRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneAdapterTest {

	static String text(View row, int id) {
		// Reads a TextView's text by id from any inflated view.
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static String nowIn(String pattern, String zone) {
		// Formats the current moment in the named zone with the default locale, the same way the
		// app formats its times.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		sdf.setTimeZone(TimeZone.getTimeZone(zone));
		return sdf.format(new Date());
	}

	@Test
	public void searchFiltersByCityOrCountry() {
		// The adapter starts with an empty list, yet the filter finds Tokyo, so filtering searches
		// a list of its own rather than the constructor's items.
		TimeZoneAdapter adapter = new TimeZoneAdapter(RuntimeEnvironment.getApplication(), new ArrayList<TimeZoneInfo>());

		String before = nowIn("hh:mm a", "Asia/Tokyo");
		adapter.getFilter().filter("Tokyo");
		assertEquals(1, adapter.getCount());
		View row = adapter.getView(0, null, null);
		assertEquals("Tokyo", text(row, R.id.row_timezone_tv_city));
		assertEquals("Japan", text(row, R.id.row_timezone_tv_country));
		assertEquals("GMT+09:00", text(row, R.id.row_timezone_tv_formate));
		String time = text(row, R.id.row_timezone_tv_time);
		// Either reading passes, covering a minute change between them.
		assertTrue(time, time.equals(before) || time.equals(nowIn("hh:mm a", "Asia/Tokyo")));
		assertEquals(nowIn("EE,dd MMM", "Asia/Tokyo"), text(row, R.id.row_timezone_tv_date));

		// Matches on the country name; Abidjan is the zone returned for it.
		adapter.getFilter().filter("Côte d'Ivoire");
		assertEquals(1, adapter.getCount());
		assertEquals("Africa/Abidjan", adapter.getItemArray().get(0).getTimeZone_id());

		adapter.getFilter().filter("Atlantis");
		// No match leaves an empty list.
		assertEquals(0, adapter.getCount());
	}

	@Test
	public void backgroundFilteringLeavesListUntilPublished() throws Exception {
		TimeZoneAdapter adapter = new TimeZoneAdapter(RuntimeEnvironment.getApplication(), new ArrayList<TimeZoneInfo>());
		Filter filter = adapter.getFilter();
		Method perform = filter.getClass().getDeclaredMethod("performFiltering", CharSequence.class);
		perform.setAccessible(true);

		// Calling performFiltering alone computes results without publishing them, so the shown
		// list stays empty.
		perform.invoke(filter, "Tokyo");
		assertEquals(0, adapter.getCount());
	}
}
