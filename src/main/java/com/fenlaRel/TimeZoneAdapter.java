/*
 * Shows time zone rows (city, country, zone, time and date) in a list and narrows them by typed
 * text. The adapter starts with the list passed to its constructor. Its filter queries the
 * database through autocomplete and swaps al_data for the returned list, so getCount, getView and
 * getItemArray then read the new list. A view holder stored in each row's tag avoids repeated view
 * lookups.
 */
package com.fenlaRel;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

public class TimeZoneAdapter extends BaseAdapter implements Filterable {

	private final String TAG = this.getClass().getSimpleName();

	private final Context context;
	private LayoutInflater li;
	private ViewHolder holder;

	/**
	 * The constructor replaces this list, and each non-null filter result replaces it again;
	 * nothing is merged.
	 */
	private ArrayList<TimeZoneInfo> al_data = new ArrayList<TimeZoneInfo>();
	private boolean isFromSearch = false;

	public TimeZoneAdapter(Context context, ArrayList<TimeZoneInfo> al) {
		this.context = context;
		li = LayoutInflater.from(context);
		al_data = al;
		this.isFromSearch = isFromSearch;
	}

	@Override
	public int getCount() {
		return al_data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated once and its text views are kept in the tag, so later calls
			// that reuse this convertView skip findViewById.
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.row_timezone, null);

			holder.tv_city = (TextView) convertView.findViewById(R.id.row_timezone_tv_city);
			holder.tv_country = (TextView) convertView.findViewById(R.id.row_timezone_tv_country);
			holder.tv_format = (TextView) convertView.findViewById(R.id.row_timezone_tv_formate);
			holder.tv_time = (TextView) convertView.findViewById(R.id.row_timezone_tv_time);
			holder.tv_date = (TextView) convertView.findViewById(R.id.row_timezone_tv_date);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is rewritten on each call, because a reused row still holds the previous
		// item's text.
		holder.tv_city.setText(al_data.get(pos).getCity());
		holder.tv_country.setText(al_data.get(pos).getCountry());
		holder.tv_format.setText(al_data.get(pos).getTimezone());
		holder.tv_time.setText(al_data.get(pos).getTime());
		holder.tv_date.setText(al_data.get(pos).getDate());		
		
		return convertView;
	}

	@Override
	public Filter getFilter() {
		Filter myFilter = new Filter() {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				if (constraint != null) {
					// Look up the database matches for the typed text; publishResults hands them to the adapter
					ArrayList<TimeZoneInfo> matches = autocomplete(constraint.toString().trim());
					filterResults.values = matches;
					filterResults.count = matches.size();
					Log.d("", "----- inside filter ---- ");
				}
				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				Log.d("Map adapter ", " -- result count " + results.count);
				// A null result keeps the old list. For example, a null constraint keeps al_data,
				// and its zero count leads to notifyDataSetInvalidated.
				if (results.values != null) {
					al_data = (ArrayList<TimeZoneInfo>) results.values;
				}
				if (results != null && results.count > 0) {
					Log.d("Map adapter ", " -- result count " + results.count);
					notifyDataSetChanged();
				} else {
					notifyDataSetInvalidated();
				}
			}
		};

		return myFilter;
	}

	/**
	 * Opens a fresh connection for each query and closes it after the rows are read.
	 */
	private ArrayList<TimeZoneInfo> autocomplete(String input) {
		ArrayList<TimeZoneInfo> al = new ArrayList<TimeZoneInfo>();

		DBConnect db = new DBConnect(context, DBConnect.DB_NAME);

		al = db.getCityCountry(input);

		if (db != null) {
			db.close();
		}

		return al;
	}

	/**
	 * Returns the adapter's current list itself, so callers see the filtered rows.
	 */
	public ArrayList<TimeZoneInfo> getItemArray() {
		return al_data;
	}

	class ViewHolder {
		TextView tv_city, tv_country, tv_format, tv_time, tv_date;
	}

}
