/*
 * Robolectric tests of SelectThemeActivity. They check the theme list, the result a tapped theme
 * returns, and the two ways the screen closes without a choice.
 */
package com.fenlaRel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

	private SelectThemeActivity open() {
		return Robolectric.buildActivity(SelectThemeActivity.class).setup().get();
	}

	@Test
	public void tappingAThemeReturnsItsNumber() {
		SelectThemeActivity activity = open();
		RecyclerView list = activity.findViewById(R.id.themeList);
		// The stub RecyclerView builds a row for every item, so the child count equals the number
		// of themes.
		assertEquals(12, list.getChildCount());

		// Child 3 is the fourth row; themes are numbered from 1, so it returns 4.
		list.getChildAt(3).findViewById(R.id.row_select_theme_iv_theme_back).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra(ConstantsValues.THEME_NO, 0));
	}

	@Test
	public void backArrowAndCloseBroadcastFinishIt() {
		SelectThemeActivity backed = open();
		backed.findViewById(R.id.iv_back).performClick();
		assertTrue(backed.isFinishing());

		SelectThemeActivity closed = open();
		closed.sendBroadcast(new Intent(ConstantsValues.ACTION_CLOSE_SELECT_THEME));
		// The broadcast is only delivered once the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(closed.isFinishing());
	}
}
