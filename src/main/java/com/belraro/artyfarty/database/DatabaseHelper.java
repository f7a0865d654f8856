package com.belraro.artyfarty.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper
  {
    /**
     * Compared with the DATABASE_VERSION preference. Raising it makes the next start replace the
     * file from the assets and carry bookmarks across.
     */
    static final int DATABASE_VERSION = 9;
    
    /**
     * Creates a new instance of this class.
     * 
     * @param context context that will be used to retrieve the database
     *            supporting this app
     */
    DatabaseHelper(final Context context)
      {
        // Opens the db at the current version, which the file copied from the assets has.
        this(context, DATABASE_VERSION);
      }
    
    /**
     * Passing the version the file already has means SQLiteOpenHelper finds no version change to
     * apply.
     */
    DatabaseHelper(final Context context,
                   final int version)
      {
        // The file name "artyfarty" must match the file that DatabaseInitializer writes.
        super(context, "artyfarty", null, version);
      }
    
    /**
     * Implemented so that the DatabaseHelper class can be instantiated.<br>
     * The body of this method is empty.
     * 
     * @param db the db that requires its initial structure
     */
    public void onCreate(final SQLiteDatabase db)
      {
        // The body has been intentionally left empty.
        // The database is copied from the assets instead of being created here.
      }
    
    /**
     * Implemented so that the DatabaseHelper class can be instantiated.<br>
     * The body of this method is empty because a newer database is put in
     * place by replacing the file with the one stored in the app's assets.
     * 
     * @param db the database supporting this class
     * @param oldVersion the older version of the database
     * @param newVersion the new version of the database
     */
    public void onUpgrade(final SQLiteDatabase db,
                          final int oldVersion,
                          final int newVersion)
      {
        // The body has been intentionally left empty.
      }
  }
