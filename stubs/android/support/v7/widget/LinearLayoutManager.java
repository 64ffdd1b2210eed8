// Stand-in for the Android Support Library's LinearLayoutManager: RecyclerView here always lays its rows out in a column.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	/**
	 * The empty body sets no orientation, unlike the library's default vertical layout.
	 */
	public LinearLayoutManager(Context context) {
	}
}
