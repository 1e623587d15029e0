/*
 * Keeps tips in one SQLite table reached through a helper built in initDbHelp, which must run
 * before add, searchAll or delByID use mHelper. Beans map to columns in a fixed order: add writes
 * them and searchAll reads them back by position.
 */
package com.syvolin.xlivetool.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored tips, one row each, keyed by TipID.
 */
public class TipBeanSqlUtil {

    private static final TipBeanSqlUtil ourInstance = new TipBeanSqlUtil();
    private static final String TABLE = "tip_bean";
    private SQLiteOpenHelper mHelper;

    public static TipBeanSqlUtil getInstance() {
        return ourInstance;
    }

    public void initDbHelp(Context context) {
        mHelper = new SQLiteOpenHelper(context, "tip_bean.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // searchAll's index reads depend on this column order; tip_id UNIQUE is what lets
                // add replace a row by TipID.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, tip_id TEXT UNIQUE, tip_title TEXT,"
                        + " tip_detail TEXT, tip_order INTEGER, remark TEXT, date INTEGER, checked INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Stores a new tip, or replaces the stored one with the same TipID; a bean read back with its
     * id keeps its row, and so its place.
     */
    public void add(TipBean tipBean) {
        ContentValues values = new ContentValues();
        // A null id is stored as NULL, so AUTOINCREMENT gives the row a fresh key.
        values.put("_id", tipBean.getId());
        values.put("tip_id", tipBean.getTipID());
        values.put("tip_title", tipBean.getTipTitle());
        values.put("tip_detail", tipBean.getTipDetail());
        values.put("tip_order", tipBean.getOrder());
        values.put("remark", tipBean.getRemark());
        values.put("date", tipBean.getDate());
        values.put("checked", tipBean.isChecked() ? 1 : 0);
        // On a clash with _id or tip_id the old row is deleted first. For example, a bean with a
        // null id and an existing TipID replaces that row but gets a new, larger _id, so it moves
        // to the end.
        mHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every stored tip in the order they were stored.
     */
    public List<TipBean> searchAll() {
        List<TipBean> list = new ArrayList<>();
        // Sorted by _id ascending, not by tip_order.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            // Indexes 0 to 7 follow the CREATE TABLE column order because the query asks for all
            // columns; checked is true only for 1.
            list.add(new TipBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getInt(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7) == 1));
        }
        cursor.close();
        return list;
    }

    public void delByID(String tipID) {
        mHelper.getWritableDatabase().delete(TABLE, "tip_id = ?", new String[]{tipID});
    }
}
