/*
 * Holds one widget's settings as stored in tbl_settings, with field initialisers supplying
 * defaults for a widget that has no row yet.
 */
package com.fenlaRel;

import java.util.TimeZone;

public class SettingsValues {
    int widget_id;
    int theme_no = ConstantsValues.DEFAULT_THEME_NO;
    String city = ConstantsValues.getDefaultCity();

    String country = ConstantsValues.getDefaultCountry();

    boolean is_24_hr;
    boolean show_am_pm;
    boolean show_date = true;

    String date_format = ConstantsValues.DEFAULT_DATE_FORMAT;
    String timezone = TimeZone.getDefault().getID();
    String timezone_name = ConstantsValues.getCurrentTimezoneOffset();
    String profile_pic_path = "";
    /**
     * Colors default to 0 here; getSettings fills them from the default theme when no row exists.
     */
    int time_text_color;
    int date_text_color;
    int time_back_color;
    int date_back_color;
    int back_color;

}
