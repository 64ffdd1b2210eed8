/*
 * Holds the shared keys, action strings, per-theme date patterns and font file names, and theme
 * drawables for a clock widget, plus static helpers that several callers can share. Themes are
 * numbered 1 to 12, and each default-color helper maps a theme number to a color resource, falling
 * back to a fixed resource for numbers it has no case for. Per-widget theme number and settings
 * come from DBConnect, which is opened and closed again within each call. The time zone helpers
 * derive a city, a country and a GMT offset string from the device's default time zone ID.
 */
package com.fenlaRel;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ConstantsValues {

	/**
	 * Theme numbers handled by the color helpers below run from 1 to 12, so this default is the
	 * first of them.
	 */
	public static final int DEFAULT_THEME_NO = 1;
	public static final int NO_WIDGET = 0;
	public static final String PREFRANCE_NAME = "Prefrance";
	public static final String BACK = "back";
	public static final String COLOR = "color";
	public static final String COLOR_BACK = "color_back";
	
	public static final String COLOR_TIME_TEXT = "color_time_text";
	public static final String COLOR_TIME_BACK = "color_time_back";
	public static final String COLOR_DATE_TEXT = "color_date_text";
	public static final String COLOR_DATE_BACK = "color_date_back";
	
	/**
	 * Date-format patterns: "EE, dd MMM" gives the abbreviated weekday, a two-digit day and the
	 * abbreviated month; the PRO_n patterns pair theme n with its own pattern, and several themes
	 * share one.
	 */
	public static final String DEFAULT_DATE_FORMAT = "EE, dd MMM";
	public static final String DATE_FORMAT = "date_format";
	public static final String PRO_1_DATE_FORMATE = "dd MMM yy";
	public static final String PRO_2_DATE_FORMATE = "dd MMM yyyy";
	public static final String PRO_3_DATE_FORMATE = "dd MMMM";
	public static final String PRO_4_DATE_FORMATE = "dd MMM yyyy";
	public static final String PRO_5_DATE_FORMATE = "dd MMM yyyy";
	public static final String PRO_6_DATE_FORMATE = "dd MMM";
	public static final String PRO_7_DATE_FORMATE = "dd MMM";
	public static final String PRO_8_DATE_FORMATE = "dd MMM";
	public static final String PRO_9_DATE_FORMATE = "dd MMM";
	public static final String PRO_10_DATE_FORMATE = "dd MMM";
	public static final String PRO_11_DATE_FORMATE = "dd MMM";
	public static final String PRO_12_DATE_FORMATE = "dd MMM";
	
	public static final String TEXT = "text";
	/**
	 * Font file names for the date text, one per theme number n in the PRO_n prefix; several
	 * themes share the same font file.
	 */
	public static final String PRO_1_TEXT_DAY = "CaviarDreams.ttf";
	public static final String PRO_2_TEXT_DATE = "segoeuil.ttf";
	public static final String PRO_3_TEXT_DATE = "Allura-Regular.otf";
	public static final String PRO_4_TEXT_DATE= "HelveticaNeueThn.ttf";
	public static final String PRO_5_TEXT_DATE = "CaviarDreams.ttf";
	public static final String PRO_6_TEXT_DATE = "CaviarDreams.ttf";
	public static final String PRO_7_TEXT_DATE = "HelveticaThn.ttf";
	public static final String PRO_8_TEXT_DATE = "Roboto-Thin.ttf";
	public static final String PRO_9_TEXT_DATE= "MonaKo.ttf";
	public static final String PRO_10_TEXT_DATE = "HelveticaExtThn.ttf";
	public static final String PRO_11_TEXT_DATE = "HelveticaExtThn.ttf";
	public static final String PRO_12_TEXT_DATE = "CaviarDreams.ttf";
	
	public static final String TIME_BACK = "time_back";
	public static final String DATE_BACK = "date_back";
	public static final String PROFILE_BACK = "profile_back";
	public static final String DATE_TEXT = "DATE_TEXT";
	public static final String TIME_TEXT = "TIME_TEXT";
	/**
	 * Font file names for the time text, keyed the same way by theme number; most match the date
	 * font of the same theme, but themes 1 and 12 use a different one.
	 */
	public static final String PRO_1_TEXT_TIME = "HelveticaNeue.ttf";
	public static final String PRO_2_TEXT_TIME = "segoeuil.ttf";
	public static final String PRO_3_TEXT_TIME = "Allura-Regular.otf";
	public static final String PRO_4_TEXT_TIME= "HelveticaNeueThn.ttf";
	public static final String PRO_5_TEXT_TIME = "CaviarDreams.ttf";
	public static final String PRO_6_TEXT_TIME = "CaviarDreams.ttf";
	public static final String PRO_7_TEXT_TIME = "HelveticaThn.ttf";
	public static final String PRO_8_TEXT_TIME = "Roboto-Thin.ttf";
	public static final String PRO_9_TEXT_TIME= "MonaKo.ttf";
	public static final String PRO_10_TEXT_TIME = "HelveticaExtThn.ttf";
	public static final String PRO_11_TEXT_TIME = "HelveticaExtThn.ttf";
	public static final String PRO_12_TEXT_TIME = "HelveticaNeue.ttf";
	public static final String FROM = "from";
	public static final String IS_24_HR = "is_24_hr";
	public static final String SHOW_AM_PM = "show_am_pm";
	public static final String SHOW_DATE = "show_date";
	public static final String TIMEZONE_ID = "timezone_id";
	public static final String TIMEZONE_NAME = "timezone_name";
	public static final String COUNTRY = "country";
	public static final String CITY = "city";
	public static final String SELECTED = "selected";
	public static final int RESULT_CODE_FOR_SETTINGS = 6200;
	public static final String FOLDER_NAME = "Wprofiles";
	public static final String PROFILE_PIC = "profile_pic";
	public static final String THEME_NO = "theme_no";
	
	public static final String SELECT_THEME = "select_theme";
	public static final String ACTION_CLOSE_SELECT_THEME = "action_close_select_theme";
	public static final String ACTION_GET_COLOR = "action_get_color";
	//Theme Pack
	public static final int[] arrayTheme = { };
	
	public static final int[] arrayThemeBack = { };
	
	/**
	 * Holds twelve drawables, matching the twelve theme numbers the color helpers handle; the
	 * array is zero-based while theme numbers start at 1.
	 */
	public static final int[] arrayThemeWithBack = { R.drawable.theme_with_back_1,
													 R.drawable.theme_with_back_2,
													 R.drawable.theme_with_back_3,
													 R.drawable.theme_with_back_4,
													 R.drawable.theme_with_back_5,
													 R.drawable.theme_with_back_6,
													 R.drawable.theme_with_back_7,
													 R.drawable.theme_with_back_8,
													 R.drawable.theme_with_back_9,
													 R.drawable.theme_with_back_10,
													 R.drawable.theme_with_back_11,
													 R.drawable.theme_with_back_12};
	
	/**
	 * Get theme no of particular widget in which selected it
	 * @param mContext - Context of calling Activity
	 * @param appWidgetId - current widget id
	 * @return - theme no
	 */
	public static int getThemeNo(Context mContext, int appWidgetId){
		int themeNo;
		// Each call opens its own DBConnect and closes it before returning, so callers never hold
		// a connection.
		DBConnect db = new DBConnect(mContext, DBConnect.DB_NAME);
		themeNo = db.getThemeNo(appWidgetId);
		if (db != null) {
			db.close();
		}
		return themeNo;
	}
	
	/**
	 * get settings
	 */
	public static SettingsValues getSettings(Context mContext, int appWidgetId)
	{
		SettingsValues entity;
		// Same open, query and close sequence as getThemeNo, returning whatever
		// DBConnect.getSettings yields for the widget.
		DBConnect db = new DBConnect(mContext, DBConnect.DB_NAME);
		entity = db.getSettings(appWidgetId);
		if (db != null) {
			db.close();
		}
		return entity;
	}
	
	/**
	 * get Default city name
	 */
	public static String getDefaultCity()
	{
		// Splits the default time zone ID on "/": "Europe/Paris" gives "Paris", an ID with no
		// slash such as "UTC" is returned whole, and "America/Argentina/Buenos_Aires" yields only
		// its second part, "Argentina".
		String arry[]=TimeZone.getDefault().getID().split("/");
		String city;
		if(arry.length>1)
		{
			city = arry[1];
		}
		else
		{
			city = arry[0];
		}
		return city;
	}
	/**
	 * get Default country in which mobile is set
	 */
	public static String getDefaultCountry()
	{
		// Stays empty when the ID has no slash, so "UTC" gives ""; otherwise it is the first
		// segment, for example "Asia" for "Asia/Kolkata".
		String country="";
		String arry[]= TimeZone.getDefault().getID().split("/");
		if(arry.length>1)
		{
			country = arry[0];
		}
		return country;
	}
	/**
	 * get current mobile TIME ZONE Offset
	 */
	public static String getCurrentTimezoneOffset() {
		TimeZone tz = TimeZone.getDefault();
		Calendar cal = GregorianCalendar.getInstance(tz);
		// The offset is taken at the current instant, so it includes any daylight saving shift in
		// effect now.
		int offsetInMillis = tz.getOffset(cal.getTimeInMillis());

		// Java division and remainder truncate toward zero, so both parts are negative west of GMT
		// and Math.abs strips the sign. For +19800000 ms, 19800000/3600000 is 5 and
		// (19800000/60000)%60 is 330%60, which is 30, giving "05:30". For -12600000 ms, the parts
		// are -3 and -210%60, which is -30, and these become "03:30".
		String offset = String.format("%02d:%02d",
										Math.abs(offsetInMillis / 3600000),
										Math.abs((offsetInMillis / 60000) % 60));
		// The sign is added separately from the parts, so the two examples above become
		// "GMT+05:30" and "GMT-03:30".
		offset = "GMT" + (offsetInMillis >= 0 ? "+" : "-") + offset;

		return offset;
	}
	
	/**
	 * Get the default time color of the particular theme
	 * @param themeNo
	 */
	public static int getDefaultTimeColor(int themeNo, Context mContext) {
		// Starting from theme 1's color means any number outside 1 to 12, including 0, falls back
		// to theme 1.
		int color = mContext.getResources().getColor(R.color.pro_1_time);
		switch (themeNo) {
		case 1:
			color = mContext.getResources().getColor(R.color.pro_1_time);
			break;
		case 2:
			color = mContext.getResources().getColor(R.color.pro_2_time);
			break;
		case 3:
			color = mContext.getResources().getColor(R.color.pro_3_time);
			break;
		case 4:
			color = mContext.getResources().getColor(R.color.pro_4_time);
			break;
		case 5:
			color = mContext.getResources().getColor(R.color.pro_5_time);
			break;
		case 6:
			color = mContext.getResources().getColor(R.color.pro_6_time);
			break;
		case 7:		
			color = mContext.getResources().getColor(R.color.pro_7_time);
			break;
		case 8:
			color = mContext.getResources().getColor(R.color.pro_8_time);
			break;
		case 9:
			color = mContext.getResources().getColor(R.color.pro_9_time);
			break;
		case 10:
			color = mContext.getResources().getColor(R.color.pro_10_time);	
			break;
		case 11:
			color = mContext.getResources().getColor(R.color.pro_11_time);	
			break;
		case 12:
			color = mContext.getResources().getColor(R.color.pro_12_time);	
			break;	
		default:
			break;
		}
		return color;
	}

	/**
	 * Get the default date color of the particular theme
	 * @param themeNo
	 */
	public static int getDefaultDateColor(int themeNo, Context mContext) {
		// Same fallback to theme 1 as the time color, applied to the date color resources.
		int color = mContext.getResources().getColor(R.color.pro_1_date);
		switch (themeNo) {
		case 1:
			color = mContext.getResources().getColor(R.color.pro_1_date);
			break;
		case 2:
			color = mContext.getResources().getColor(R.color.pro_2_date);
			break;
		case 3:
			color = mContext.getResources().getColor(R.color.pro_3_date);
			break;
		case 4:
			color = mContext.getResources().getColor(R.color.pro_4_date);
			break;
		case 5:
			color = mContext.getResources().getColor(R.color.pro_5_date);
			break;
		case 6:
			color = mContext.getResources().getColor(R.color.pro_6_date);
			break;
		case 7:		
			color = mContext.getResources().getColor(R.color.pro_7_date);
			break;
		case 8:
			color = mContext.getResources().getColor(R.color.pro_8_date);
			break;
		case 9:
			color = mContext.getResources().getColor(R.color.pro_9_date);
			break;
		case 10:
			color = mContext.getResources().getColor(R.color.pro_10_date);	
			break;
		case 11:
			color = mContext.getResources().getColor(R.color.pro_11_date);	
			break;
		case 12:
			color = mContext.getResources().getColor(R.color.pro_12_date);	
			break;	
		default:
			break;
		}
		return color;
	}
	/**
	 * Get the default time back color of the particular theme
	 * @param themeNo
	 */
	public static int getDefaultTimeBackColor(int themeNo, Context mContext) {
		// Only themes 1, 4, 5, 6, 11 and 12 have a case here, and the rest, such as 2 or 3, get
		// pro_1_back. Themes 4 and 12 use their dedicated time-back resources rather than a plain
		// back color.
		int color = mContext.getResources().getColor(R.color.pro_1_back);
		
		switch (themeNo) {
		case 1:
			color = mContext.getResources().getColor(R.color.pro_1_back);
			break;
		case 4:
			color = mContext.getResources().getColor(R.color.pro_4_time_back);
			break;
		case 5:
			color = mContext.getResources().getColor(R.color.pro_5_back);
			break;
		case 6:
			color = mContext.getResources().getColor(R.color.pro_6_back);
			break;
		case 11:
			color = mContext.getResources().getColor(R.color.pro_11_back);
			break;
		case 12:
			color = mContext.getResources().getColor(R.color.pro_12_time_back);
			break;	
		default:
			break;
		}
		return color;
	}
	
	/**
	 * Get the default date back color of the particular theme
	 * @param themeNo
	 */
	public static int getDefaultDateBackColor(int themeNo, Context mContext) {
		// The only case is the same resource as the initial value, so every theme number,
		// including 4, returns pro_4_date_back.
		int color = mContext.getResources().getColor(R.color.pro_4_date_back);
		
		switch (themeNo) {
		case 4:
			color = mContext.getResources().getColor(R.color.pro_4_date_back);
			break;
		default:
			break;
		}
		return color;
	}
		
	/**
	 * Get the default back color of the particular theme
	 * @param themeNo
	 */
	public static int getDefaultBackColor(int themeNo, Context mContext) {
		// Theme 12 gets its picture background color, and every other theme number gets
		// pro_5_back, either from its case or from this initial value.
		int color = mContext.getResources().getColor(R.color.pro_5_back);
		switch (themeNo) {	
		case 5:
			color = mContext.getResources().getColor(R.color.pro_5_back);
			break;
		case 12:
			color = mContext.getResources().getColor(R.color.pro_12_pic_back);
			break;	
		default:
			break;
		}
		return color;
	}
}
