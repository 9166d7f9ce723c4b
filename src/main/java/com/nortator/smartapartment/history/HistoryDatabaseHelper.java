/*
 * Opens history.db at schema version 1 and creates historytable on first use.
 */
package com.nortator.smartapartment.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDatabaseHelper extends SQLiteOpenHelper {

	private String createTableSql = "create table historytable (_Id integer primary key autoincrement, _Content varchar(20), _DateTime datetime,_city vachar(20))";

	public HistoryDatabaseHelper(Context context) {
		super(context, "history.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableSql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so all stored history is lost
		// on upgrade.
		db.execSQL("drop table if exists historytable");
		this.onCreate(db);

	}

}
