/*
 * Stores recipes in one SQLite table keyed by the server id and reads them back as ModelRecipe
 * lists. Writers compile an INSERT OR REPLACE statement and run it inside a non-exclusive
 * transaction, so writing a recipe whose _id already exists replaces that row. update keeps the
 * stored favourite flag, while insert takes it from the model. Readers map rows through readCursor
 * and sort by name, apart from getCount and getLastId. Each instance opens the database in its
 * constructor, and each public method closes it before returning.
 */
package com.fentetro.nastarecipe.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fentetro.nastarecipe.api.response.ModelRecipe;
import com.fentetro.nastarecipe.constant.Constants;
import com.fentetro.nastarecipe.utils.CursorUtils;

import java.util.ArrayList;

/**
 * Every public method closes the shared database when done, so each instance serves one operation.
 */
public class TableRecipe {

	/**
	 * Because _id is an INTEGER PRIMARY KEY, it is the row's rowid, and INSERT OR REPLACE uses it
	 * to decide which row to replace.
	 */
	public static final String COL_ID = "_id";
	public static final String COL_NAME = "name";
	public static final String COL_INGREDIENTS = "ingredients";
	public static final String COL_PREPARATION = "preparation";
	public static final String COL_TIME = "time";
	public static final String COL_COST = "cost";
	public static final String COL_DIFFICULTY = "difficulty";
	public static final String COL_IMAGE = "image";
	public static final String COL_AUTHOR = "author";
	public static final String COL_AIMER = "aimer";
	public static final String COL_TIMESTAMP = "time_stamp";

	/**
	 * Run by DatabaseHelper.onCreate; IF NOT EXISTS makes a repeated run do nothing.
	 */
	public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " +
			Constants.TABLE_NAME +
			"(" +
			COL_ID + " INTEGER PRIMARY KEY, " +
			COL_NAME + " TEXT, " +
			COL_INGREDIENTS + " TEXT, " +
			COL_PREPARATION + " TEXT, " +
			COL_TIME + " TEXT, " +
			COL_COST + " TEXT, " +
			COL_DIFFICULTY + " TEXT, " +
			COL_IMAGE + " TEXT, " +
			COL_AUTHOR + " TEXT, " +
			COL_AIMER + " INTEGER, " +
			COL_TIMESTAMP + " INTEGER" +
			")";

	private SQLiteDatabase mSqLiteDatabase;

	/**
	 * Opening a writable database here means even read-only calls need write access to the file.
	 */
	private TableRecipe(Context c) {
		DatabaseHelper databaseHelper = new DatabaseHelper(c);
		mSqLiteDatabase = databaseHelper.getWritableDatabase();
	}

	/**
	 * Builds a new instance on every call and caches none; synchronized only serialises the
	 * construction.
	 */
	public static synchronized TableRecipe getInstance(Context context) {
		return new TableRecipe(context);
	}

	/**
	 * The eleven placeholders follow the column list in order, so executeInsert binds aimer at
	 * position 10 and the timestamp at position 11.
	 */
	private String getInsertQuery() {
		return "INSERT OR REPLACE INTO " +
				Constants.TABLE_NAME + "(" +
				COL_ID + ", " +
				COL_NAME + ", " +
				COL_INGREDIENTS + ", " +
				COL_PREPARATION + ", " +
				COL_TIME + ", " +
				COL_COST + ", " +
				COL_DIFFICULTY + ", " +
				COL_IMAGE + ", " +
				COL_AUTHOR + ", " +
				COL_AIMER + ", " +
				COL_TIMESTAMP + ") " +
				"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * Takes aimer from the row being replaced (?1 is its _id), so a refreshed recipe keeps its
	 * favourite flag.
	 */
	private String getUpdateQuery() {
		// SQLite gives a bare ? the number after the largest one used so far. Nine bare ?s take 1
		// to 9, ?1 reuses the id, and the last ? becomes 10. For example, if stored row 7 has
		// aimer 1, refreshing recipe 7 keeps it at 1. A recipe whose id is not stored yet gets
		// NULL from the subquery, so it does not match the favourite queries.
		return "INSERT OR REPLACE INTO " +
				Constants.TABLE_NAME + "(" +
				COL_ID + ", " +
				COL_NAME + ", " +
				COL_INGREDIENTS + ", " +
				COL_PREPARATION + ", " +
				COL_TIME + ", " +
				COL_COST + ", " +
				COL_DIFFICULTY + ", " +
				COL_IMAGE + ", " +
				COL_AUTHOR + ", " +
				COL_AIMER + ", " +
				COL_TIMESTAMP + ") " +
				"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, (SELECT " + COL_AIMER + " FROM " +
				Constants.TABLE_NAME + " WHERE " + COL_ID + " = ?1), ?)";
	}

	/**
	 * The whole list is written in one transaction; any exception is printed and rolls back every
	 * row. Returns whether the list was stored.
	 */
	public boolean insert(ArrayList<ModelRecipe> recipeList, long lastUpdateTime) {
		boolean stored = false;
		String query = getInsertQuery();

		// Runs every row in one transaction so a failure part way through leaves none of the list
		// stored.
		mSqLiteDatabase.beginTransactionNonExclusive();
		try {
			// The statement is compiled once and reused; each row rebinds all eleven positions, so
			// no value carries over from the previous row.
			SQLiteStatement stmt = mSqLiteDatabase.compileStatement(query);
			for (ModelRecipe modelRecipe : recipeList) {
				executeInsert(stmt, modelRecipe, lastUpdateTime);
			}
			mSqLiteDatabase.setTransactionSuccessful();
			// Set only after the loop finishes; an exception on any row skips it and returns
			// false.
			stored = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSqLiteDatabase.endTransaction();
			// The database is closed even on failure, so this instance cannot be used again.
			mSqLiteDatabase.close();
		}
		return stored;
	}

	private long executeInsert(SQLiteStatement stmt, ModelRecipe modelRecipe, long lastUpdateTime) {
		// Android's bindString throws on a null value, so a recipe with any null text field makes
		// the whole write fail.
		stmt.bindLong(1, modelRecipe.getId());
		stmt.bindString(2, modelRecipe.getName());
		stmt.bindString(3, modelRecipe.getIngredients());
		stmt.bindString(4, modelRecipe.getPreparation());
		stmt.bindString(5, modelRecipe.getTime());
		stmt.bindString(6, modelRecipe.getCost());
		stmt.bindString(7, modelRecipe.getDifficulty());
		stmt.bindString(8, modelRecipe.getImage());
		stmt.bindString(9, modelRecipe.getAuthor());
		stmt.bindLong(10, modelRecipe.getAimer());
		stmt.bindLong(11, lastUpdateTime);

		// Returns the new rowid, which equals the bound _id here. The list insert ignores it.
		return stmt.executeInsert();
	}

	/**
	 * Returns whether the list was stored; on any exception every row is rolled back.
	 */
	public boolean update(ArrayList<ModelRecipe> recipeList, long lastUpdateTime) {
		boolean stored = false;
		String query = getUpdateQuery();

		mSqLiteDatabase.beginTransactionNonExclusive();
		try {
			// Compiled from the update query, which has ten parameters. That is why executeUpdate
			// binds one value fewer than executeInsert.
			SQLiteStatement stmt = mSqLiteDatabase.compileStatement(query);
			for (ModelRecipe modelRecipe : recipeList) {
				executeUpdate(stmt, modelRecipe, lastUpdateTime);
			}
			mSqLiteDatabase.setTransactionSuccessful();
			stored = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSqLiteDatabase.endTransaction();
			mSqLiteDatabase.close();
		}
		return stored;
	}

	/**
	 * Ten bindings matching getUpdateQuery; the timestamp moves to position 10 because aimer is
	 * read from the stored row.
	 */
	private long executeUpdate(SQLiteStatement stmt, ModelRecipe modelRecipe, long lastUpdateTime) {
		stmt.bindLong(1, modelRecipe.getId());
		stmt.bindString(2, modelRecipe.getName());
		stmt.bindString(3, modelRecipe.getIngredients());
		stmt.bindString(4, modelRecipe.getPreparation());
		stmt.bindString(5, modelRecipe.getTime());
		stmt.bindString(6, modelRecipe.getCost());
		stmt.bindString(7, modelRecipe.getDifficulty());
		stmt.bindString(8, modelRecipe.getImage());
		stmt.bindString(9, modelRecipe.getAuthor());
		stmt.bindLong(10, lastUpdateTime);

		// executeInsert is also the call for INSERT OR REPLACE statements; it returns the rowid
		// written.
		return stmt.executeInsert();
	}

	/**
	 * Returns the stored _id, or -1 when the write threw, for example on a null text field.
	 */
	public long insert(ModelRecipe modelRecipe, long lastUpdateTime) {
		long rowId = -1;
		String query = getInsertQuery();

		mSqLiteDatabase.beginTransactionNonExclusive();
		try {
			SQLiteStatement stmt = mSqLiteDatabase.compileStatement(query);
			rowId = executeInsert(stmt, modelRecipe, lastUpdateTime);
			mSqLiteDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mSqLiteDatabase.endTransaction();
			mSqLiteDatabase.close();
		}

		return rowId;
	}

	public int getCount() {
		// COUNT(*) always yields one row, so count stays 0 only if the cursor is null.
		String query = "SELECT COUNT(*) AS count FROM " + Constants.TABLE_NAME;
		Cursor cursor = mSqLiteDatabase.rawQuery(query, null);
		int count = 0;
		if (cursor != null && cursor.moveToFirst()) {
			count = cursor.getInt(cursor.getColumnIndex("count"));
		}
		if (cursor != null) {
			cursor.close();
		}
		mSqLiteDatabase.close();
		return count;
	}

	/**
	 * Starts before the first row and walks to the end, closing the cursor afterwards. A null
	 * cursor yields an empty list.
	 */
	private ArrayList<ModelRecipe> readCursor(Cursor cursor) {
		ArrayList<ModelRecipe> arrRecipes = new ArrayList<>();

		if (cursor != null) {
			while (cursor.moveToNext()) {
				ModelRecipe modelRecipe = new ModelRecipe();
				modelRecipe.setId(CursorUtils.getInt(cursor, COL_ID));
				modelRecipe.setName(CursorUtils.getString(cursor, COL_NAME));
				modelRecipe.setIngredients(CursorUtils.getString(cursor, COL_INGREDIENTS));
				modelRecipe.setPreparation(CursorUtils.getString(cursor, COL_PREPARATION));
				modelRecipe.setTime(CursorUtils.getString(cursor, COL_TIME));
				modelRecipe.setCost(CursorUtils.getString(cursor, COL_COST));
				modelRecipe.setDifficulty(CursorUtils.getString(cursor, COL_DIFFICULTY));
				modelRecipe.setImage(CursorUtils.getString(cursor, COL_IMAGE));
				modelRecipe.setAuthor(CursorUtils.getString(cursor, COL_AUTHOR));
				modelRecipe.setAimer(CursorUtils.getInt(cursor, COL_AIMER));
				modelRecipe.setTimeStamp(CursorUtils.getLong(cursor, COL_TIMESTAMP));

				arrRecipes.add(modelRecipe);
			}
			cursor.close();
		}

		return arrRecipes;
	}

	/**
	 * Returns every row sorted by name.
	 */
	public ArrayList<ModelRecipe> getRecipeList() {
		Cursor cursor = mSqLiteDatabase.query(
				Constants.TABLE_NAME,
				null,
				null,
				null,
				null,
				null,
				COL_NAME
		);

		ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
		mSqLiteDatabase.close();

		return arrRecipes;
	}

	public ArrayList<ModelRecipe> getRecipeList(String search) {

		String selection = COL_NAME + " LIKE ? ";
		// The term is wrapped in % wildcards, so it matches anywhere in the name. A % or _ typed
		// by the user acts as a wildcard too. SQLite's LIKE ignores case only for ASCII letters.
		String[] selectionArgs = new String[]{"%" + search + "%"};

		Cursor cursor = mSqLiteDatabase.query(
				Constants.TABLE_NAME,
				null,
				selection,
				selectionArgs,
				null,
				null,
				COL_NAME
		);

		ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
		mSqLiteDatabase.close();

		return arrRecipes;
	}

	public ArrayList<ModelRecipe> getRecipeFavoriteList() {

		String selection = COL_AIMER + " = ? ";
		// The bound value is the text '1'. Against an INTEGER column SQLite converts it to a
		// number first, so it matches rows with aimer 1.
		String[] selectionArgs = new String[]{"1"};

		Cursor cursor = mSqLiteDatabase.query(
				Constants.TABLE_NAME,
				null,
				selection,
				selectionArgs,
				null,
				null,
				COL_NAME
		);

		ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
		mSqLiteDatabase.close();

		return arrRecipes;
	}

	public ArrayList<ModelRecipe> getRecipeFavoriteList(String search) {

		// Both conditions must hold: the recipe is a favourite and its name contains the search
		// term.
		String selection = COL_AIMER + " = ? and " + COL_NAME + " LIKE ? ";
		String[] selectionArgs = new String[]{"1", "%" + search + "%"};

		Cursor cursor = mSqLiteDatabase.query(
				Constants.TABLE_NAME,
				null,
				selection,
				selectionArgs,
				null,
				null,
				COL_NAME
		);

		ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
		mSqLiteDatabase.close();

		return arrRecipes;
	}

	public ArrayList<ModelRecipe> getNewRecipeList(int lastId) {
		// Returns rows with an id above lastId, sorted by name rather than by id. For example,
		// lastId 40 returns ids 41 and up.
		String selection = COL_ID + " > ? ";
		String[] selectionArgs = new String[]{String.valueOf(lastId)};


		Cursor cursor = mSqLiteDatabase.query(
				Constants.TABLE_NAME,
				null,
				selection,
				selectionArgs,
				null,
				null,
				COL_NAME
		);

		ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
		mSqLiteDatabase.close();

		return arrRecipes;
	}

	public ArrayList<ModelRecipe> getNewRecipeList(int lastId, String search) {
		// Same id filter as above, narrowed to names containing the search term.
		String selection = COL_ID + " > ? and " + COL_NAME + " LIKE ? ";
		String[] selectionArgs = new String[]{String.valueOf(lastId), "%" + search + "%"};

		Cursor cursor = mSqLiteDatabase.query(
				Constants.TABLE_NAME,
				null,
				selection,
				selectionArgs,
				null,
				null,
				COL_NAME
		);

		ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
		mSqLiteDatabase.close();

		return arrRecipes;
	}

	public int getLastId() {
		// The query has no ORDER BY, so moveToLast takes the last row in whatever order SQLite
		// returns. It reads every row to get one id.
		Cursor cursor = mSqLiteDatabase.query(
				Constants.TABLE_NAME,
				null,
				null,
				null,
				null,
				null,
				null
		);

		// Stays 0 when the table is empty or the cursor is null.
		int lastId = 0;
		if (cursor != null && cursor.moveToLast()) {
			lastId = CursorUtils.getInt(cursor, COL_ID);
		}
		if (cursor != null) {
			cursor.close();
		}
		mSqLiteDatabase.close();

		return lastId;
	}
}
