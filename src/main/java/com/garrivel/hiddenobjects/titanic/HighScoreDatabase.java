/*
 * Stores one star count per game level in a SQLite table and reads it back. A static factory
 * builds a new accessor around a SQLiteOpenHelper, which creates the table on first open and drops
 * and recreates it when the schema version changes, losing stored stars. addEntry updates the
 * level's row or inserts one when none matched, and getTheStars reads the count back, with 0 for a
 * level that has no row. Both methods open the database and close it in a finally block, so no
 * handle is held between calls.
 */
package com.garrivel.hiddenobjects.titanic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HighScoreDatabase {

    private static final String DATABASE_NAME = "levels_stars.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "hiddenobject_stars";
    public static final int MAX_ENTRIES = 10;

    private final DatabaseHelper databaseHelper;
    
    
    /**
     * Creates a new accessor for the stars database.
     */
    public static HighScoreDatabase getDatabase(Context context) {    	
    	// Each call builds a fresh accessor with its own helper, so callers may create one per
    	// use.
    	return new HighScoreDatabase(context);
    }
    

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The _id column is left out of inserted values, so SQLite assigns it; the schema does
            // not make level unique, and one row per level is kept only by addEntry's
            // update-then-insert.
            db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "level INTEGER NOT NULL,"
                    + "stars INTEGER NOT NULL"
                    + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(getClass().getName(), "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // Dropping before calling onCreate matters, because CREATE TABLE would fail on a table
            // that still exists.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        }
    }


    /**
     * Immutable level and star pair; both fields are final and set once in the constructor.
     */
    public static class HighScoreEntry {

        public final int level;
        public final int stars;
        public HighScoreEntry(int level, int stars) {
            this.level = level;
            this.stars = stars;
        }
    }


    private HighScoreDatabase(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }
    
    
    /**
     * A level played again gets its row updated, so each level keeps one row with its latest stars.
     */
    public void addEntry(int level, int stars) {
        ContentValues values = new ContentValues();
        values.put("level", level);
        values.put("stars", stars);

        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        try {
            // update returns how many rows it changed, and 0 means the level has no row yet. For
            // example, level 3 first saved with 2 stars updates 0 rows and inserts; saving it
            // again with 1 star updates that row, so it now reads 1.
            if (db.update(TABLE_NAME, values, "level = ?", new String[] {String.valueOf(level)}) == 0) {
                db.insert(TABLE_NAME, null, values);
            }
        } finally {
            // The close sits in finally so the handle is released even if update or insert throws.
            db.close();
        }
    }
    
    public int getTheStars(int level)
    {
    	SQLiteDatabase db = databaseHelper.getReadableDatabase();
    	try {
			// The level is an int, so concatenating it into the SQL cannot inject text.
			Cursor c = db.rawQuery("SELECT stars FROM "+TABLE_NAME+" WHERE level = "+level, null);
			try {
				// A level with no row (never played) has zero stars.
				return c.moveToFirst() ? c.getInt(0) : 0;
			}			
            finally {
                c.close();
            }			
		}

        finally {
            // Runs after the cursor's own finally, so the cursor is closed before its database.
            db.close();
        }
    	
    }

}
