/*
 * Keeps a world-time SQLite database that ships as an app asset, plus a settings table holding one
 * row per home-screen widget. On construction the helper copies the asset file into the app's
 * database directory if that file does not exist yet, then opens it read-write and keeps the
 * handle in db. Every later query and update goes through that shared handle, so the constructor
 * must finish before any other method is called. Time-zone rows are read from the data table and
 * turned into TimeZoneInfo objects carrying the current local time and date for each zone, while
 * widget settings are read, inserted, updated and deleted through SettingsValues.
 */
package com.fenlaRel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.apache.http.util.ByteArrayBuffer;

/**
 * SQLiteOpenHelper subclass used mainly for its lifecycle hooks; the actual file is opened
 * directly with SQLiteDatabase.openDatabase rather than through getWritableDatabase.
 */
public class DBConnect extends SQLiteOpenHelper {

    // DATABASE OPERATION Variables
    public static final String DB_NAME = "world_time.sqlite";
    public  static final String DB_PATH = "/data/data/com.fenlaRel/databases/";
    /**
     * Widget settings table; each row is keyed by widget_id and its columns are named by the
     * instance constants below.
     */
    public  static final String TBL_SETTINGS = "tbl_settings";
    public  static final String table_PendingCheckin = "tbl_pending_checkins";
    /**
     * Column names of tbl_settings. They serve both as query text and as ContentValues keys, so
     * they must match the schema built in createTableSettings.
     */
    public  final String TAG = "DBConnect";
    public  final String WIDGET_ID = "widget_id";
    public  final String THEME_NO = "theme_no";
    public  final String CITY = "city";
    public  final String COUNTRY = "country";
    public  final String IS_24_HR = "is_24_hr";
    public  final String SHOW_AM_PM = "show_am_pm";
    public  final String SHOW_DATE = "show_date";
    public  final String DATE_FORMAT = "date_format";
    public  final String TIMEZONE = "timezone";
    public  final String TIMEZONE_NAME = "timezone_name";
    public  final String PROFILE_PIC_PATH = "profile_pic_path";
    public  final String TIME_TEXT_COLOR = "time_text_color";
    public  final String DATE_TEXT_COLOR = "date_text_color";
    public  final String TIME_BACK_COLOR = "time_back_color";
    public  final String DATE_BACK_COLOR = "date_back_color";
    public  final String BACK_COLOR = "back_color";

    /**
     * Handle opened by openDataBase on the DB_NAME file; stays null if opening never happened,
     * which isOpen reports as false.
     */
    private SQLiteDatabase db;
    private final Context myContext;

    public DBConnect(Context context, String db_name) {
        // Version 2 is what drives onUpgrade when the stored version of this helper's own database
        // is lower.
        super(context, db_name, null, 2);

        // The helper is registered under db_name, but the file that createDataBase checks and
        // copies, and openDataBase opens, is always DB_NAME.
        myContext=context;

        try {
            createDataBase();
            openDataBase();

        } catch (IOException e) {
            // An IOException is only logged, leaving db unopened. A failed asset copy surfaces
            // instead as the Error thrown in createDataBase.
            Log.e(TAG, "Exception in creation of database : " + e.getMessage());
            e.printStackTrace();
        }
    }

    //ANDROID DATABASE MANAGEMENT METHODS

    // Creates a empty database on the system and rewrites it with your own database.
    public void createDataBase() throws IOException{
        // Copies only when no file exists, so settings already written to the local copy survive
        // later launches.
        boolean dbExist = checkDataBase();
        if(dbExist){
            Log.i(TAG, "Database Exist");
        }
        else {
            // Letting the helper create its database first makes sure the databases directory
            // exists before copyDataBase writes a file into it.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an unchecked Error, so it bypasses the
                // constructor's IOException handler.
                throw new Error("Error copying database");
            }
        }
    }


    /**
     * Checks existence only; a zero-length or partial file still counts as present and will not be
     * recopied.
     */
    private boolean checkDataBase(){
        File dbFile = myContext.getDatabasePath(DB_NAME);
        return dbFile.exists();

    }

    //Method for copy_Tempdatabase -> Maindatabase

    public void copyCacheToMain(DBConnect objCache) throws IOException {
        // Overwrites the DB_NAME file with the raw bytes of the other helper's database file,
        // replacing all of its tables.
        Log.d("CTM","Begin CTM");

        // The source path is resolved from objCache's database name inside this app's database
        // directory.
        String inFileName = myContext.getDatabasePath(objCache.getDatabaseName()).getPath();

        InputStream myInput = new FileInputStream(inFileName);

        // Path to the just created empty db
        String outFileName = myContext.getDatabasePath(DB_NAME).getPath();

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        int length;
        byte[] buffer = new byte[1024];

        //transfer bytes from the inputfile to the outputfile
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

        Log.d("CTM","Cache To Main Database Copied !");
    }

    //copying your database from the assets folder into the database

    private void copyDataBase() throws IOException {

        // Asset bytes are read one at a time into a growable buffer and written out in a single
        // call, replacing any existing file at the target path.
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = myContext.getDatabasePath(DB_NAME).getPath();

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        ByteArrayBuffer baf = new ByteArrayBuffer(1024);
        int current = 0;
        while((current = myInput.read()) != -1){
            baf.append((byte)current);
        }
        myOutput.write(baf.toByteArray());

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

        System.out.println("" + DB_NAME + "Database Copied !");
    }

    //Open a database for reading and writing

    public void openDataBase() throws SQLException{
        //Open the database
        db = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean isOpen(){
        if(db!=null)
            return  db.isOpen();
        else
            return false;
    }

    //closing a database

    @Override
    public synchronized  void close(){
        if(db!=null){
            db.close();
        }
        // db is dereferenced here again after the null check above.
        Log.i(TAG, "My db is:- "+db.isOpen());
        super.close();
    }

    //This method executes NON SELECT query and commits the changes. Used for insert,delete and update query.
    public synchronized void execNonQuery(String qry){

        try{
            db.execSQL(qry);

        }catch(Exception ex){
            Log.e("Err", ex.getMessage());
        }

    }
    // This method executes SELECT query and returns the cursor of the matched rows
    public synchronized Cursor execQuery(String qry){

        // Returns null when rawQuery throws, so callers have to check for null before using the
        // cursor.
        Cursor dataCursor = null;

        try{
            dataCursor = db.rawQuery(qry, null);

        }catch(Exception ex){
            Log.e("Err", ex.getMessage());

        }

        return dataCursor;
    }

    //ANDROID DATABASE MANAGEMENT METHODS ENDS

    @Override
    public void onCreate(SQLiteDatabase dbObj) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // a newer version replaces the database with the bundled asset copy
            if (newVersion > oldVersion) {
                copyDataBase();
            }
            Log.i(TAG, "onUpgrade: database");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<TimeZoneInfo> getTimeZones() {
        ArrayList<TimeZoneInfo> al_timezones = new ArrayList<TimeZoneInfo>();
        try {

            // Columns are read by position, so the indices 0 to 3 below follow this select list:
            // city, country, timezone, timezone_id.
            Cursor lists = execQuery("select city,country,timezone,timezone_id from data");

            Log.i("DB connect", "--- inside --- ");
            Log.i("DB connect", "--- list Size --- " + lists.getCount());

            if (lists != null) {
                // looping through all rows and adding to list
                while (lists.moveToNext()) {
                    TimeZoneInfo obj = new TimeZoneInfo();
                    obj.setCity(lists.getString(0));
                    obj.setCountry(lists.getString(1));
                    // Time and date are computed at read time, so the list is a snapshot and does
                    // not advance on its own.
                    obj.setTimezone(formateTimeZone(lists.getString(2)));
                    obj.setTimeZone_id(lists.getString(3));
                    obj.setTime(getTimeAccordingToTimeZone(lists.getString(3)));
                    obj.setDate(getDateAccordingToTimeZone(lists.getString(3)));
                    al_timezones.add(obj);
                }
            }

        }
         catch (Exception e) {
            // Any exception, including one from formateTimeZone on a malformed timezone value,
            // ends the loop; the rows added so far are still returned.
            Log.i(TAG, " database --- Error --- " + e.toString());
        }
        return al_timezones;
    }
    public ArrayList<TimeZoneInfo> getCityCountry(String name) {
        ArrayList<TimeZoneInfo> al_timezones = new ArrayList<TimeZoneInfo>();
        try {

            // quotes are doubled so the search text stays inside the SQL literal
            String safeName = String.valueOf(name).replace("'", "''");
            // The search text is wrapped in % on both sides, so it matches any substring of
            // country or city, and an empty name matches every row.
            Cursor lists = execQuery("select city,country,timezone,timezone_id from data WHERE country LIKE '%"+safeName+"%' or city LIKE '%"+safeName+"%'");

            Log.i("DB connect", "--- inside --- ");
            Log.i("DB connect", "--- list Size --- " + lists.getCount());

            if (lists != null) {
                // looping through all rows and adding to list
                while (lists.moveToNext()) {
                    TimeZoneInfo obj = new TimeZoneInfo();
                    obj.setCity(lists.getString(0));
                    obj.setCountry(lists.getString(1));
                    obj.setTimezone(formateTimeZone(lists.getString(2)));
                    obj.setTimeZone_id(lists.getString(3));
                    obj.setTime(getTimeAccordingToTimeZone(lists.getString(3)));
                    obj.setDate(getDateAccordingToTimeZone(lists.getString(3)));
                    al_timezones.add(obj);
                }
            }

        }
         catch (Exception e) {
            Log.i(TAG, "Load database--- Error --- " + e.toString());
        }
        return al_timezones;
    }
    public void deleteOlderData(String date,String userId) {
        // Keeps only this user's pending rows whose checkin_date equals the given date and removes
        // all other rows for that user; other users' rows are left alone.
        String qry = "delete from " + table_PendingCheckin + " where checkin_date != '" + String.valueOf(date).replace("'", "''") + "' and user_id = '" + String.valueOf(userId).replace("'", "''") + "'";
        execNonQuery(qry);
    }
    public void deletePendingChekin(String venueId,String userId) {
        // Removes every pending row that matches both the venue and the user, so duplicate rows
        // for that pair all go.
        String qry = "delete from " + table_PendingCheckin + " where venue_id = '" + String.valueOf(venueId).replace("'", "''") + "'  and user_id = '"+String.valueOf(userId).replace("'", "''")+"'";
        execNonQuery(qry);
    }

    public void deleteWidget(int widgetId) {
        // The id is an int, so it goes into the SQL unquoted and needs no escaping.
        String qry = "delete from " + TBL_SETTINGS + " where " + WIDGET_ID + " = "+widgetId;
        execNonQuery(qry);
    }

    public boolean isWidgetExist(int widgetId) {
        boolean isExist = false;
        String qry = "Select * from " + TBL_SETTINGS + " where " + WIDGET_ID + " = "+widgetId;
        Log.i(TAG, "isWidgetExist: qry "+qry);
        Cursor cursor = execQuery(qry);
        // Any number of matching rows counts as existing, duplicates included.
        if (cursor.getCount() <= 0) {
            isExist = false;
        } else {
            isExist = true;
        }
        cursor.close();
        return isExist;
    }
    public SettingsValues getSettings(int widgetId) {

        SettingsValues obj = new SettingsValues();
        String qry = "Select * from " + TBL_SETTINGS + " where " + WIDGET_ID + " = "+widgetId;
        Log.i(TAG, "getSettings: qry " + qry);
        Cursor cursor = execQuery(qry);
        // Only the first matching row is read; if there is no row, or the query failed, the
        // defaults below are used.
        if (cursor!=null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            obj.widget_id = cursor.getInt(cursor.getColumnIndex(WIDGET_ID));
            obj.theme_no = cursor.getInt(cursor.getColumnIndex(THEME_NO));
            obj.city = cursor.getString(cursor.getColumnIndex(CITY));
            obj.country = cursor.getString(cursor.getColumnIndex(COUNTRY));
            // Booleans are stored as integers, so any positive value reads back as true.
            obj.is_24_hr = cursor.getInt(cursor.getColumnIndex(IS_24_HR)) > 0;
            obj.show_am_pm = cursor.getInt(cursor.getColumnIndex(SHOW_AM_PM)) > 0;
            obj.show_date = cursor.getInt(cursor.getColumnIndex(SHOW_DATE)) > 0;
            obj.date_format = cursor.getString(cursor.getColumnIndex(DATE_FORMAT));
            obj.timezone = cursor.getString(cursor.getColumnIndex(TIMEZONE));
            obj.timezone_name = cursor.getString(cursor.getColumnIndex(TIMEZONE_NAME));
            // A null path leaves the field at its default empty string instead of null.
            if(cursor.getString(cursor.getColumnIndex(PROFILE_PIC_PATH))!=null) {
                obj.profile_pic_path = cursor.getString(cursor.getColumnIndex(PROFILE_PIC_PATH));
            }
            obj.time_text_color = cursor.getInt(cursor.getColumnIndex(TIME_TEXT_COLOR));
            obj.date_text_color = cursor.getInt(cursor.getColumnIndex(DATE_TEXT_COLOR));
            obj.time_back_color = cursor.getInt(cursor.getColumnIndex(TIME_BACK_COLOR));
            obj.date_back_color = cursor.getInt(cursor.getColumnIndex(DATE_BACK_COLOR));
            obj.back_color = cursor.getInt(cursor.getColumnIndex(BACK_COLOR));
        }
        else{
            obj.profile_pic_path = "";
            // With no stored row, colors come from the default theme, and the other fields keep
            // the SettingsValues field defaults.
            obj.time_text_color = ConstantsValues.getDefaultTimeColor(ConstantsValues.DEFAULT_THEME_NO,myContext);
            obj.date_text_color = ConstantsValues.getDefaultDateColor(ConstantsValues.DEFAULT_THEME_NO,myContext);
            obj.time_back_color = ConstantsValues.getDefaultTimeBackColor(ConstantsValues.DEFAULT_THEME_NO,myContext);
            obj.date_back_color = ConstantsValues.getDefaultDateBackColor(ConstantsValues.DEFAULT_THEME_NO,myContext);
            obj.back_color = ConstantsValues.getDefaultBackColor(ConstantsValues.DEFAULT_THEME_NO,myContext);
        }

        cursor.close();

        return obj;
    }

    public int getThemeNo(int widgetId) {

        // Returned unchanged when the widget has no settings row.
        int theme_no = ConstantsValues.DEFAULT_THEME_NO;
        String qry = "Select "+THEME_NO+" from " + TBL_SETTINGS + " where " + WIDGET_ID + " = "+widgetId;
        Log.i(TAG, "getThemeNo: qry " + qry);
        Cursor cursor = execQuery(qry);
        if (cursor!=null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            theme_no = cursor.getInt(cursor.getColumnIndex(THEME_NO));
        }
        cursor.close();

        return theme_no;
    }

    /**
     * Takes the text up to the first closing parenthesis and strips the first character and that
     * parenthesis. For example, (GMT+05:30) Kolkata gives GMT+05:30. A value made only of )
     * characters, or an empty one, throws from nextToken.
     */
    public String formateTimeZone(String timeZone){
        StringTokenizer tokens = new StringTokenizer(timeZone,")");
        String formatedTimezone = tokens.nextToken()+")";
        return formatedTimezone.substring(1,formatedTimezone.length()-1);
    }


    /**
     * hh:mm a gives a 12-hour clock with an AM/PM marker, so 14:05 in the zone becomes 02:05 PM.
     * Java maps an unrecognised zone id to GMT instead of failing.
     */
    public String getTimeAccordingToTimeZone(String timezoneId){
        TimeZone tz = TimeZone.getTimeZone(timezoneId);
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        sdf.setTimeZone(tz);
        Calendar cal = Calendar.getInstance();
        String time = sdf.format(cal.getTime());
        return time;
    }
    public String getDateAccordingToTimeZone(String timezoneId){
        TimeZone tz = TimeZone.getTimeZone(timezoneId);
        // The pattern gives an abbreviated weekday, a comma with no space, a two-digit day and an
        // abbreviated month, with names in the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EE,dd MMM");
        sdf.setTimeZone(tz);
        Calendar cal = Calendar.getInstance();
        String date = sdf.format(cal.getTime());
        return date;
    }


    /**
     * Inserts a new row without checking for an existing one, so calling it twice for the same
     * widget id leaves two rows, and getSettings reads only the first.
     */
    public void addWidgetSettings(SettingsValues data) {
        ContentValues values = new ContentValues();

        values.put(WIDGET_ID, data.widget_id);
        values.put(THEME_NO, data.theme_no);
        values.put(CITY, data.city);
        values.put(COUNTRY, data.country);
        // Boolean values are stored by SQLite as 1 or 0, which getSettings reads back with > 0.
        values.put(IS_24_HR, data.is_24_hr);
        values.put(SHOW_AM_PM, data.show_am_pm);
        values.put(SHOW_DATE, data.show_date);
        values.put(DATE_FORMAT, data.date_format);
        values.put(TIMEZONE, data.timezone);
        values.put(TIMEZONE_NAME, data.timezone_name);
        values.put(TIME_TEXT_COLOR, data.time_text_color);
        values.put(DATE_TEXT_COLOR, data.date_text_color);
        values.put(TIME_BACK_COLOR, data.time_back_color);
        values.put(DATE_BACK_COLOR, data.date_back_color);
        values.put(BACK_COLOR, data.back_color);
        values.put(PROFILE_PIC_PATH, data.profile_pic_path);

        // Inserting Row
        db.insert(TBL_SETTINGS, null, values);
    }

    /**
     * Overwrites every column, widget_id included, of the rows whose id matches data.widget_id;
     * when none match, nothing is changed.
     */
    public void update(SettingsValues data) {

        ContentValues values = new ContentValues();

        values.put(WIDGET_ID, data.widget_id);
        values.put(THEME_NO, data.theme_no);
        values.put(CITY, data.city);
        values.put(COUNTRY, data.country);
        values.put(IS_24_HR, data.is_24_hr);
        values.put(SHOW_AM_PM, data.show_am_pm);
        values.put(SHOW_DATE, data.show_date);
        values.put(DATE_FORMAT, data.date_format);
        values.put(TIMEZONE, data.timezone);
        values.put(TIMEZONE_NAME, data.timezone_name);
        values.put(TIME_TEXT_COLOR, data.time_text_color);
        values.put(DATE_TEXT_COLOR, data.date_text_color);
        values.put(TIME_BACK_COLOR, data.time_back_color);
        values.put(DATE_BACK_COLOR, data.date_back_color);
        values.put(BACK_COLOR, data.back_color);
        values.put(PROFILE_PIC_PATH, data.profile_pic_path);

        // The id is quoted as text, but because the column is declared INTEGER, SQLite gives the
        // literal numeric affinity, so '7' still matches 7.
        String whereClause = WIDGET_ID + "='" + data.widget_id + "' COLLATE NOCASE";

        // updating row
        db.update(TBL_SETTINGS, values, whereClause, null);
    }


    /**
     * Only builds and returns the DDL; nothing is run here, so the caller must pass the result to
     * execNonQuery. Running it twice fails because the table already exists.
     */
    public String createTableSettings() {
        String qry = "CREATE TABLE " + TBL_SETTINGS + " ( widget_id INTEGER, theme_no INTEGER, " +
                "city text, " +
                "country text, " +
                "is_24_hr BOOL, " +
                "show_am_pm BOOL, " +
                "show_date BOOL, " +
                "date_format text, " +
                "timezone text, " +
                "timezone_name text, " +
                "profile_pic_path text, " +
                "time_text_color INTEGER, " +
                "date_text_color INTEGER, " +
                "time_back_color INTEGER, " +
                "date_back_color INTEGER, " +
                "back_color INTEGER " +
                " ) ";
        Log.i(TAG, "createTableSettings: qry " + qry);

        return qry;
    }
}
