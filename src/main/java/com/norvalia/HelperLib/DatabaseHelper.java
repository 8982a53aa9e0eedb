/*
 * Owns the app's SQLite database: onCreate makes eighteen tables, and onUpgrade drops and rebuilds
 * them all, discarding stored data. Callers read through query methods that hand back open
 * Cursors. They write through insert, update and clear methods that open the writable database and
 * close it before returning. One database field is shared and reassigned by nearly every method,
 * and tableExists can swap it for a readable handle, so the methods depend on one another's state.
 * List inserts run in one transaction with a compiled statement reused for each row.
 */
package com.norvalia.HelperLib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.norvalia.model.AppConfig;
import com.norvalia.model.GroupItem;
import com.norvalia.model.MemberInfo;
import com.norvalia.model.ServiceItem;
import com.norvalia.model.StateItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.crashlytics.android.Crashlytics;

public class DatabaseHelper extends SQLiteOpenHelper {
   /**
    * Table names shared by the CREATE and DROP statements and by callers of the methods that take
    * a table argument; the CREATE strings below are built from them once, when the class loads.
    */
   public static String childUserTable = "ChildUserInfo";
    public static String userInfoTable = "UserInfo";
    public static String groupListTable = "GroupListInfo";
    public static String themeTable = "ThemeInfo";
    public static String patternListTable = "PatternListInfo";
    public static String operatorListTable = "OperatorList";
    public static String oldChatTable = "OldChat";
    public static String smsCenterTable = "SMSCenter";
    public static String paymentModeTable = "PaymentMode";
    public static String stCityTable = "ST_City";
    public static String proofDetailsTable = "ProofDetails";
    public static String privateCityTable = "Private_City";
    public static String asdBankTable = "ASDBank";
    public static String tsdBankTable = "TSDBank";
    public static String ekoBankTable = "EKOBank";
    public static String otpStatusTable = "OTPStatus";
    public static String stateInfoTable="StateInfo";
    public static String ntdBankTable = "NTDBank";
    /**
     * Only the two city tables and the proof table have a primary key, so every other table
     * accepts repeated identical rows.
     */
    private static final String createUserInfoSql = "CREATE TABLE IF NOT EXISTS " +
            userInfoTable + " (UserID TEXT,Password TEXT);";
    private static final String createChildUserSql = "CREATE TABLE IF NOT EXISTS " +
            childUserTable + " (MemberId TEXT,MemberCode TEXT,MemberName TEXT,FirmName TEXT,MobileNumber TEXT,Commision TEXT,Balance TEXT,DMRBal TEXT);";
    private static final String createOperatorSql = "CREATE TABLE IF NOT EXISTS " +
            operatorListTable + " (ServiceID TEXT,ServiceName TEXT,SMSCode TEXT,ServiceType TEXT,OperatorID TEXT,ServiceMode TEXT,PLANS_LINK TEXT,UBServices Integer);";
    private static final String createGroupSql = "CREATE TABLE IF NOT EXISTS " +
            groupListTable + " (MobileNumber TEXT,GroupID TEXT,GroupName TEXT);";
    private static final String createPatternSql = "CREATE TABLE IF NOT EXISTS " +
            patternListTable + " (MobileNumber TEXT,PatternID TEXT,PatternName TEXT);";
    /**
     * MsgTime is declared DATETIME, but SQLite keeps the text it is given; deleteMessagesOlderThan
     * compares it as text, so ordering holds only for values in yyyy-MM-dd HH:mm:ss form.
     */
    private static final String createOldChatSql = "CREATE TABLE IF NOT EXISTS " +
            oldChatTable + " (MobileNumber TEXT,UserType TEXT,Message TEXT,MsgTime DATETIME);";
    private static final String createThemeSql = "CREATE TABLE IF NOT EXISTS " +
            themeTable + " (Themename TEXT);";
    private static final String createStateSql = "CREATE TABLE IF NOT EXISTS " +
            stateInfoTable + " (MemberId TEXT,STATE_NAME TEXT);";

    private static final String createPaymentModeSql = "CREATE TABLE IF NOT EXISTS " +
            paymentModeTable + " (ID Integer," +
            "PaymentMode TEXT " +
            "  );";

    private static final String createStCitySql = "CREATE TABLE IF NOT EXISTS " +
            stCityTable + " (CityID Integer primary key," +
            "CityName TEXT," +
            "isFavourite Integer " +
            ");";

    private static final String createPrivateCitySql = "CREATE TABLE IF NOT EXISTS " +
            privateCityTable + " (CityID Integer primary key," +
            "CityName TEXT," +
            "isFavourite Integer " +
            ");";

    private static final String createProofSql = "CREATE TABLE IF NOT EXISTS " +
            proofDetailsTable + " (ID Integer primary key," +
            "ProofName TEXT " +
            ");";

    private static final String createSmsCenterSql = "CREATE TABLE IF NOT EXISTS " +
            smsCenterTable + "(CellNo TEXT);";

    private static final String createAsdBankSql = "CREATE TABLE IF NOT EXISTS " +
            asdBankTable + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT);";
    private static final String createTsdBankSql = "CREATE TABLE IF NOT EXISTS " +
            tsdBankTable + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT);";
    private static final String createEkoBankSql = "CREATE TABLE IF NOT EXISTS " +
            ekoBankTable + " (BankID TEXT,BankName TEXT,BankCode TEXT,IFSCStatus Integer,Channels Integer,Verifications Integer);";
    private static final String createOtpStatusSql = "CREATE TABLE IF NOT EXISTS " +
            otpStatusTable + " (MobileNumber TEXT,OtpStatus TEXT);";

    private static final String createNtdBankSql = "CREATE TABLE IF NOT EXISTS " +
            ntdBankTable + " (BankID TEXT,BankName TEXT,IFSCStatus TEXT,ACC_VER Integer);";

    /**
     * Handle shared by all instance methods; close() and tableExists act on whatever it last held.
     */
    private SQLiteDatabase database;

    /**
     * Name and version come from AppConfig; opening with a higher version runs onUpgrade, which
     * wipes every table.
     */
    public DatabaseHelper(final Context contxt) {
        super(contxt, AppConfig.getDatabaseName(), null, AppConfig.getDatabaseVersion());
    }


    public Cursor queryByServiceType(String table, String ServiceType) {
        database = this.getReadableDatabase();
        Cursor cursor;
        // ServiceType is placed into the IN list as raw SQL, so callers pass a ready list such as
        // 'P','D', giving IN ('P','D'); the caller owns the returned cursor and must close it.
        cursor = database.rawQuery("select * from " + table + " where ServiceType IN (" + ServiceType + ")", null);

        return cursor;
    }

    public Cursor queryByServiceMode(String table, String ServiceType, int ServiceMode) {
        database = this.getReadableDatabase();
        Cursor cursor;
        // Both values are bound as text, so ServiceMode 2 is compared as "2".
        cursor = database.rawQuery("select * from " + table + " where ServiceType = ? and ServiceMode = ?", new String[]{String.valueOf(ServiceType), String.valueOf(ServiceMode)});

        return cursor;
    }

    public Cursor queryByColumn(String table, String clName, String project) {
        Cursor cursor = null;
        try {
            database = this.getReadableDatabase();
            // Table and column names are concatenated and only the value is bound; if the query
            // throws SQLiteException the method returns null, so callers must check for null.
            cursor = database.rawQuery("select * from " + table + " where " + clName + " = ?", new String[]{String.valueOf(project)});

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return cursor;
    }


    public void clearTable(String table) {
        // Deletes every row but keeps the table, and does nothing when the table is missing;
        // tableExists may leave a readable handle, so a writable one is fetched next.
        if (this.tableExists(table)) {
            database = this.getWritableDatabase();
            database.execSQL("DELETE FROM  " + table);
            database.close();
        }
    }

    public void deleteMessagesOlderThan(String table, int Hours) {
        if (this.tableExists(table)) {
            database = this.getWritableDatabase();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Shift the current time by the given number of hours
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(System.currentTimeMillis());
            // Hours is added to now, so a caller passes a negative count to reach back: with Hours
            // = -24 at 10:00, the cutoff is 10:00 the day before, and every row whose MsgTime text
            // sorts earlier is deleted. A positive count moves the cutoff ahead and deletes newer
            // rows too.
            cal.add(Calendar.HOUR_OF_DAY, Hours);
            Date c = cal.getTime();
            database.delete(table, "MsgTime < ?", new String[]{simpleDateFormat.format(c)});
            database.close();
        }
    }

    public void insertPaymentMode(String table, int id, String paymentMode) {


        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("ID", id);
        cv.put("PaymentMode", paymentMode);
        // insert returns -1 on failure instead of throwing, and that result is not checked; there
        // is no check for an existing ID either.
        database.insert(table, null, cv);
        database.close();
    }


    /**
     * Date must be yyyy-MM-dd HH:mm:ss text for deleteMessagesOlderThan to age the row correctly;
     * the row is appended even if an identical message exists.
     */
    public void insertChatMessage(String table, String MobileNo, String usertype, String message, String Date) {
        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("MobileNumber", MobileNo);
        cv.put("UserType", usertype);
        cv.put("Message", message);
        cv.put("MsgTime", Date);
        database.insert(table, null, cv);
        database.close();
    }

    /**
     * Stores each item as one row tagged with MobileNo, taking GroupID and GroupName from the
     * item's pattern getters. bindString throws on a null value, which skips
     * setTransactionSuccessful, so the finally block rolls back the whole batch and the exception
     * reaches the caller.
     */
    public void insertGroupList(String table, String MobileNo, ArrayList<GroupItem> arrayList) {
        database = this.getWritableDatabase();
        String sql = "INSERT INTO " + table + " ( MobileNumber,GroupID,GroupName) VALUES ( ?, ?, ?)";
        database.beginTransactionNonExclusive();
        SQLiteStatement statement = null;
        try {
        statement = database.compileStatement(sql);
        for (int i = 0; i < arrayList.size(); i++) {
            {
                statement.bindString(1, MobileNo);
                statement.bindString(2, arrayList.get(i).getPatternId());
                statement.bindString(3, arrayList.get(i).getPatternName());

                statement.execute();
                statement.clearBindings();
            }
        }
        // Reached only after every row executed; endTransaction then commits, while without this
        // call it rolls back.
        database.setTransactionSuccessful();
        } finally {
            if (statement != null) {
                statement.close();
            }
            database.endTransaction();
            database.close();
        }
    }

    /**
     * Same batch pattern, but any exception, such as a null field on one member, is printed and
     * swallowed: the whole list rolls back and the caller gets no signal.
     */
    public void insertMemberList(String table, ArrayList<MemberInfo> arrayList) {
        database = this.getWritableDatabase();
        String sql = "INSERT INTO " + table + " ( MemberId,MemberCode,MemberName,FirmName,MobileNumber,Commision,Balance,DMRBal ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?)";
        try {
            database.beginTransactionNonExclusive();
            SQLiteStatement statement = database.compileStatement(sql);
            for (int i = 0; i < arrayList.size(); i++) {
                {

                    statement.bindString(1, arrayList.get(i).getMemberId());
                    statement.bindString(2, arrayList.get(i).getMemberCode());
                    statement.bindString(3, arrayList.get(i).getMemberName());
                    statement.bindString(4, arrayList.get(i).getFirmName());
                    statement.bindString(5, arrayList.get(i).getMobileNumber());
                    statement.bindString(6, arrayList.get(i).getCommission());
                    statement.bindString(7, arrayList.get(i).getBalance());
                    statement.bindString(8, arrayList.get(i).getDmrBalance());

                    statement.execute();
                    statement.clearBindings();
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }


    public Cursor selectAll(String table) {
        Cursor mCursor = null;
        try {
            database = this.getReadableDatabase();
            // Returns every row and column, or null when the query throws SQLiteException, for
            // example when the table does not exist.
            mCursor = database.rawQuery("select * from " + table, null);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return mCursor;
    }

    /**
     * Returns null when the MemberList table does not exist; otherwise returns a cursor of
     * FirmName, MemberCode, MobileNumber and Balance for rows whose chosen column starts with
     * txtSearch.
     */
    public Cursor searchMembers(String txtSearch, String MemberList) {

        Cursor mCursor = null;
        if (this.tableExists(MemberList)) {
            database = this.getReadableDatabase();
            // The first three characters, or fewer for a short search, pick the column. "98765"
            // gives "987", three digits, so MobileNumber is searched; "AB12" gives "AB1", letters
            // then a digit, so MemberCode is searched; "ABC" or "12" fall to FirmName. An empty
            // search gives "", and LIKE '%' returns every member.
            String substr = txtSearch.substring(0, Math.min(3, txtSearch.length()));
            if (substr.matches("[0-9]{3}")) {
                mCursor = database.rawQuery("select FirmName,MemberCode,MobileNumber,Balance from " + MemberList + " where MobileNumber" + " like ?", new String[]{txtSearch + "%"});
            } else if (substr.matches("^[a-zA-Z]{1,2}[0-9]{1,5}")) {
                mCursor = database.rawQuery("select FirmName,MemberCode,MobileNumber,Balance from " + MemberList + " where MemberCode" + " like ?", new String[]{txtSearch + "%"});
            } else {
                mCursor = database.rawQuery("select FirmName,MemberCode,MobileNumber,Balance from " + MemberList + " where FirmName" + " like ?", new String[]{txtSearch + "%"});
            }
        }
        return mCursor;
    }

    public void insertOtpStatus(String table, String MobileNo, String status) {


        // Appends a row rather than replacing one, so a number may hold several status rows.
        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("MobileNumber", MobileNo);
        cv.put("OtpStatus", status);
        database.insert(table, null, cv);
        database.close();
    }

    public void insertPatternList(String table, String MobileNo, ArrayList<GroupItem> arrayList) {
        database = this.getWritableDatabase();
        String sql = "INSERT INTO " + table + " ( MobileNumber,PatternID,PatternName) VALUES ( ?, ?, ?)";
        // Unlike the other batch inserts there is no try block: an exception from a bind or
        // execute leaves at once, before endTransaction and close run.
        database.beginTransactionNonExclusive();
        SQLiteStatement statement = database.compileStatement(sql);
        for (int i = 0; i < arrayList.size(); i++) {
            {
                statement.bindString(1, MobileNo);
                statement.bindString(2, arrayList.get(i).getPatternId());
                statement.bindString(3, arrayList.get(i).getPatternName());

                statement.execute();
                statement.clearBindings();
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

    public void insertServiceList(String table, ArrayList<ServiceItem> arrayList) {
        database = this.getWritableDatabase();
        String sql = "INSERT INTO " + table + " ( ServiceID,ServiceName,SMSCode,ServiceType,OperatorID,ServiceMode,PLANS_LINK,UBServices) VALUES ( ?, ?, ?, ?, ?, ?,?,?)";
        try {
            database.beginTransactionNonExclusive();
            SQLiteStatement statement = database.compileStatement(sql);
            for (int i = 0; i < arrayList.size(); i++) {
                {

                    statement.bindString(1, arrayList.get(i).getServiceId());
                    statement.bindString(2, arrayList.get(i).getServiceName());
                    statement.bindString(3, arrayList.get(i).getSmsCode());
                    statement.bindString(4, arrayList.get(i).getServiceType());
                    statement.bindString(5, arrayList.get(i).getOperatorId());
                    statement.bindString(6, arrayList.get(i).getServiceMode());
                    statement.bindString(7, arrayList.get(i).getPlanLink());
                    // getUbServices is concatenated with "" and bound as text; the column's
                    // INTEGER affinity stores numeric text such as "1" as the integer 1.
                    statement.bindString(8, ""+arrayList.get(i).getUbServices());

                    statement.execute();
                    statement.clearBindings();

                }
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {

            ex.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    public void insertTheme(String themeName) {
        // Each call adds another row; updateTheme later rewrites all rows at once.
        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Themename", themeName);
        database.insert(themeTable, null, cv);
        database.close();
    }


    public void insertUser(String userID, String pwd) {
        // Appends a row; earlier user rows are kept, so several may exist side by side.
        database = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("UserID", userID);
        cv.put("Password", pwd);
        database.insert(userInfoTable, null, cv);
        database.close();
    }

    public void updateMobileNumber(String table, String MobileNo, String ExistingNo) {

        try {
            database = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("MobileNumber", MobileNo);
            // Replaces ExistingNo with MobileNo in every matching row. The table must have a
            // MobileNumber column; otherwise the update throws, and the catch closes the handle
            // and reports to Crashlytics.
            database.update(table, cv, "MobileNumber" + " = ?", new String[]{String.valueOf(ExistingNo)});
            database.close();

        } catch (Exception ex) {
            database.close();
            ex.printStackTrace();
            Crashlytics.logException(ex);

        }
    }

    public void insertStateList(String table, ArrayList<StateItem> arraylist) {

        database = this.getWritableDatabase();
        String sql = "INSERT INTO " + table + " ( MemberId,STATE_NAME ) VALUES ( ?, ?)";
        try {
            database.beginTransactionNonExclusive();
            SQLiteStatement statement = database.compileStatement(sql);
            for (int i = 0; i < arraylist.size(); i++) {
                {

                    // getStateId is joined with "" so its value is bound as text, e.g. 7 becomes
                    // "7", and stored in the MemberId column.
                    statement.bindString(1, arraylist.get(i).getStateId() + "");
                    statement.bindString(2, arraylist.get(i).getStateName());

                    statement.execute();
                    statement.clearBindings();
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            database.endTransaction();
            database.close();
        }
    }

    @Override
    public synchronized void close() {
        // Closes the last handle this class kept, then lets SQLiteOpenHelper close its own cached
        // database.
        if (database != null) {
            database.close();
        }
        super.close();
    }

    public boolean tableExists(String table) {
        // Opens the shared handle if needed and, when it is writable, closes and refetches it; the
        // handle stays open after the method returns, for the calling method to reuse or replace.
        if (database == null || !database.isOpen()) {
            database = this.getReadableDatabase();
        }

        if (!database.isReadOnly()) {
            database.close();
            database = this.getReadableDatabase();
        }

        // sqlite_master lists indexes and triggers under their table's name too, and DISTINCT
        // folds them into one row; the default comparison is case-sensitive, so "otpstatus" does
        // not match "OTPStatus".
        Cursor cursor = database.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(table)});
        if (cursor != null) {
            int count = cursor.getCount();
            if (count > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    public void updateTheme(String themeName) {
        try {
            database = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Themename", themeName);
            // An empty where clause updates every row; if insertTheme never ran, the table is
            // empty and nothing is stored, so insertTheme must come first.
            database.update(themeTable, cv, "", null);
            database.close();
        } catch (Exception ex) {
            database.close();
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createUserInfoSql);
        sqLiteDatabase.execSQL(createChildUserSql);
        sqLiteDatabase.execSQL(createOperatorSql);
        sqLiteDatabase.execSQL(createGroupSql);
        sqLiteDatabase.execSQL(createPatternSql);
        sqLiteDatabase.execSQL(createOldChatSql);
        sqLiteDatabase.execSQL(createThemeSql);
        sqLiteDatabase.execSQL(createPaymentModeSql);

        sqLiteDatabase.execSQL(createStCitySql);
        sqLiteDatabase.execSQL(createPrivateCitySql);
        sqLiteDatabase.execSQL(createProofSql);
        sqLiteDatabase.execSQL(createSmsCenterSql);

        sqLiteDatabase.execSQL(createEkoBankSql);
        sqLiteDatabase.execSQL(createOtpStatusSql);

        sqLiteDatabase.execSQL(createAsdBankSql);
        sqLiteDatabase.execSQL(createTsdBankSql);
        sqLiteDatabase.execSQL(createStateSql);
        sqLiteDatabase.execSQL(createNtdBankSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Any version change drops all eighteen tables and recreates them empty, so cached lists,
        // chat history and saved user and theme rows are lost.
        if (i1 != i) {
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + childUserTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + groupListTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + themeTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + patternListTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + operatorListTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + oldChatTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + smsCenterTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + userInfoTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + paymentModeTable);

            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + stCityTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + proofDetailsTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + privateCityTable);


            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + otpStatusTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ekoBankTable);

            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + asdBankTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + tsdBankTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + stateInfoTable);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ntdBankTable);
            onCreate(sqLiteDatabase);
        }
    }


}
