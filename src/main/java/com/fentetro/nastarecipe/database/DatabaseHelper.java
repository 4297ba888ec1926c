/*
 * Opens the db_recipe SQLite database at schema version 3. Only when the database file is first
 * created does it run TableRecipe's CREATE TABLE statement.
 */
package com.fentetro.nastarecipe.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String databaseName = "db_recipe";

	public DatabaseHelper(Context c) {
		super(c, databaseName, null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.execSQL(TableRecipe.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

	}
}
