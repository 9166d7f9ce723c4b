/*
 * Writes and reads history entries in historytable of a local SQLite database. Each method opens
 * the database through the helper, runs its statement and closes the database before returning, so
 * no connection is held between calls. isNotRecorded lets a caller test for an existing content
 * value before inserting. getRecentHistory returns the five newest rows as JSON objects with
 * content and city keys.
 */
package com.nortator.smartapartment.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao {
	HistoryDatabaseHelper dbHelper;

	public HistoryDao(Context context) {
		dbHelper = new HistoryDatabaseHelper(context);
	}

	public void insertHistory(String _Content, String _datetime,
			String _cityname) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "insert into historytable (_Content, _DateTime,_city)values(?, ?,?)";
		Object[] bindArgs = { _Content, _datetime, _cityname };
		// Bound arguments keep the values out of the SQL text; no duplicate check happens here.
		db.execSQL(sql, bindArgs);
		db.close();

	}

	public void clearHistory() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "Delete From historytable";
		db.execSQL(sql);
		db.close();
	}

	public boolean isNotRecorded(String _Content) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "select * from historytable where _Content = ?";
		String[] selectionArgs = { _Content };
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		String mContent = null;
		// Only the last matching row's content survives the loop, which is enough to tell whether
		// a match exists.
		while (cursor.moveToNext()) {
			mContent = cursor.getString(cursor.getColumnIndex("_Content"));
		}
		boolean isNotRecorded = true;
		if (mContent != null && !mContent.equals("")) {
			isNotRecorded = false;
		}
		cursor.close();
		db.close();
		return isNotRecorded;

	}

	public List<JSONObject> getRecentHistory() {
		List<JSONObject> list = new ArrayList<JSONObject>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Limit 0,5 skips no rows and takes five, ordered newest first by the stored _DateTime
		// values.
		String sql = "select * from historytable order by _DateTime desc limit 0,5";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			JSONObject jobj = new JSONObject();
			String _Content = cursor.getString(cursor
					.getColumnIndex("_Content"));
			String _city = cursor.getString(cursor.getColumnIndex("_city"));
			jobj.put("content", _Content);
			jobj.put("city", _city);
			list.add(jobj);
		}
		cursor.close();
		db.close();
		return list;

	}

}
