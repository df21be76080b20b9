/*
 * Stores notification titles and texts in a local SQLite table, and offers insert, delete by id,
 * clear all and count. Each public method opens a writable database through the inner helper, runs
 * one statement and closes the database again. No call depends on an earlier one, and the shared
 * sdb field is valid only inside a call. The helper creates the table the first time the database
 * file is opened, and SQLite assigns the ids through AUTOINCREMENT.
 */
package com.jallelix.app.gfagzb.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class schoolDB {
    private static final String FIELD_ID = "id";
    private static final String FIELD_NOTI_HEAD = "noti_head";
    private static final String FIELD_NOTI_TEXT = "noti_text";
    /**
     * Filled by open and used only until close within the same public call.
     */
    private SQLiteDatabase sdb;
    private Context context;
    private NotificationDBHelper sdbHelper;
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTIFICATION = "tablwNotification";
    private static final String DATABASE_NAME = "sadbgfagzb";

    public schoolDB(Context c) {
        context = c;
        sdbHelper = new NotificationDBHelper(context);
    }

    private schoolDB open() {
        sdb = sdbHelper.getWritableDatabase();
        return this;
    }

    private void close() {
        sdb.close();
    }

    //insert local notification on this database
    public void insertLocalNotification(String title, String notification) {
        open();
        ContentValues cv = new ContentValues();
        cv.put(FIELD_NOTI_HEAD, title);
        cv.put(FIELD_NOTI_TEXT, notification);
        try {
            // insertOrThrow raises on a failed insert, and the catch only logs it, so the caller
            // never learns of the failure while close still runs.
            sdb.insertOrThrow(TABLE_NOTIFICATION, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
    }

    //delete the notification according to there ids
    public void deleteNotification(String notiId) {
        open();
        // The id is passed as a bound argument, and an id that matches no row deletes nothing.
        sdb.delete(TABLE_NOTIFICATION, FIELD_ID + "= ?", new String[]{notiId});
        close();
    }

    //clear all the notification of this table
    public void clearNotification() {
        open();
        // A null where clause deletes every row, and the AUTOINCREMENT counter is not reset, so
        // new ids keep counting up.
        sdb.delete(TABLE_NOTIFICATION, null, null);
        close();
    }

    //get all notification count on this table
    public int getCountNotification() {
        open();
        int count = 0;
        // Counts by loading every row, then closes the cursor. An empty table leaves count at 0.
        Cursor cursor = sdb.rawQuery("SELECT * FROM " + TABLE_NOTIFICATION, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                count = cursor.getCount();
            }
            cursor.close();
        }
        close();
        return count;
    }

    private class NotificationDBHelper extends SQLiteOpenHelper {
        public NotificationDBHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            //notificaion table
            String str = "CREATE TABLE " + TABLE_NOTIFICATION + "(" + FIELD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + FIELD_NOTI_HEAD + " TEXT," + FIELD_NOTI_TEXT + " TEXT" + ");";
            db.execSQL(str);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

}
