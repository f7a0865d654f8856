/*
 * Sets up the app's SQLite database by gunzipping the "artyfarty" asset into the folder where
 * SQLiteOpenHelper keeps its databases. It also replaces an existing copy when
 * DatabaseHelper.DATABASE_VERSION is above the version saved in the default shared preferences.
 * Before replacing, it reads the painting, painter and museum bookmark ids through ArtDatabase,
 * deletes the old file, copies the new one and writes the ids back. The saved version changes only
 * after a copy completes, and a static flag makes later calls in the same process return at once.
 */
package com.belraro.artyfarty.database;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.belraro.artyfarty.logging.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.IOUtils;

/**
 * The database initializer takes the compressed db file stored in the assets
 * directory and places it in the appropriate system level directories for the
 * app to use. In a nutshell, the db is deployed and becomes accessible right
 * away.<br>
 * <br>
 * Before we set the current compressed db as the final db, we need to verify
 * that a previous version of the db was not already in place. If there is any,
 * we need to retrieve the bookmarks stored in it and restore them once the new
 * db is in place.
 */
public final class DatabaseInitializer
  {
    /**
     * Used for preferences, the package manager, the database path and the assets; it is assigned
     * only in the constructor.
     */
    private Context context;
    
    public DatabaseInitializer(final Context context)
      {
        super();
        this.context = context;
      }
    
    /**
     * Static, so one finished initialize call makes later calls from any instance in this process
     * do nothing; it stays false when initialize throws, so the next call starts over.
     */
    private static volatile boolean initialized = false;
    
    /**
     * 
     * @throws RuntimeException
     */
    public final void initialize()
      {
        if (!initialized)
          {
            boolean setupRequired = false;
            boolean migrationRequired = false;
            
            // Holds DATABASE_VERSION, the version of the database file last copied from the
            // assets.
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            
            final PackageManager packageManager = context.getPackageManager();
            try
              {
                // Looks this app's package up. A failed lookup becomes an unchecked exception.
                final ComponentName componentName = new ComponentName(context, getClass());
                // The returned PackageInfo is discarded.
                packageManager.getPackageInfo(componentName.getPackageName(), 0);
              }
            catch (PackageManager.NameNotFoundException error)
              {
                AppLog.debug(getClass(), error);
                throw new RuntimeException(error);
              }
            // The folder where SQLiteOpenHelper opens its databases on this host.
            final File databasesDir = context.getDatabasePath("artyfarty").getParentFile();
            // Same name that DatabaseHelper passes to SQLiteOpenHelper and that the gzipped asset
            // has, so the copied file is the one the helper later opens.
            final File db = new File(databasesDir, "artyfarty");
            
            // These stay null unless an upgrade reads them; the restore step skips any list that
            // is still null.
            List paintingBookmarks = null;
            List painterBookmarks = null;
            List museumBookmarks = null;
            // With no file, a plain copy is needed and there are no bookmarks to keep.
            if (!db.exists())
              {
                AppLog.debug(getClass(), "There is no db, it must be created.");
                setupRequired = true;
              }
            else
              {
                AppLog.debug(getClass(), "There is db, but does it need to be upgraded?");
                // A missing preference reads as 0, so an existing file with no recorded version
                // counts as outdated. Example: saved 7 with DATABASE_VERSION 9 gives 9 > 7, an
                // upgrade; saved 9 gives none.
                final int installedVersion = prefs.getInt("DATABASE_VERSION", 0);
                if (DatabaseHelper.DATABASE_VERSION > installedVersion)
                  {
                    AppLog.debug(getClass(), "A db upgrade is required.");
                    migrationRequired = true;
                    
                    AppLog.debug(getClass(), "Getting the bookmarks the user has...");
                    // Bookmarks are read before the delete because deleting the file loses them;
                    // ArtDatabase is given the installed version rather than the current one.
                    final ArtDatabase artDb = new ArtDatabase(context, installedVersion);
                    artDb.open();
                    paintingBookmarks = artDb.getPaintingBookmarkIds();
                    painterBookmarks = artDb.getPainterBookmarkIds();
                    museumBookmarks = artDb.getMuseumBookmarkIds();
                    artDb.close();
                    AppLog.debug(getClass(), "Got bookmarks");
                    
                    // When deletion fails, both flags end up false: nothing is copied, the old
                    // file and saved version stay, the read bookmarks are dropped, and the run
                    // still counts as done.
                    if (db.delete())
                      {
                        AppLog.debug(getClass(), "The older version of the database file has been successfully deleted.");
                        setupRequired = false;
                      }
                    else
                      {
                        AppLog.error(getClass(), "The older version of the database file could not be deleted.");
                        migrationRequired = false;
                      }
                  }
                else
                  {
                    AppLog.debug(getClass(), "The database does not need to be upgraded.");
                  }
              }
            
            // setupRequired covers the missing-file case and migrationRequired the deleted-file
            // case; both share the copy below.
            if (setupRequired || migrationRequired)
              {
                // mkdir creates only this last folder, so its parent must already exist; a failure
                // ends initialization with an exception.
                if (!databasesDir.exists())
                  {
                    AppLog.debug(getClass(), "Creating application databases directory...");
                    if (!databasesDir.mkdir())
                      {
                        AppLog.error(getClass(), "Error creating application databases directory.");
                        throw new RuntimeException("Error creating application databases directory.");
                      }
                    AppLog.debug(getClass(), "Directory successfully created.");
                  }
                
                // Always true here, since a failed mkdir has already thrown.
                if (databasesDir.exists())
                  {
                    AppLog.debug(getClass(), "The application databases directory already exists.");
                    try
                      {
                        AppLog.debug(getClass(), "Extracting the db and copying it to the final location...");
                        // Decompresses the asset while streaming it into the database file,
                        // creating or overwriting it; an I/O failure throws before the version is
                        // saved.
                        IOUtils.copy(new GZIPInputStream(context.getAssets().open("artyfarty")), new FileOutputStream(db));
                        AppLog.debug(getClass(), "The db has been successfully copied.");
                      }
                    catch (IOException error)
                      {
                        throw new RuntimeException("Error while getting the db ready for use.", error);
                      }
                    

                    // Opened without a version, unlike the read step, so the inserts go to the
                    // fresh copy; the raw Lists hold boxed Integers, each unboxed for its insert.
                    if (migrationRequired)
                      {
                        AppLog.debug(getClass(), "The new db has been set, now we need to restore the bookmarks.");
                        
                        final ArtDatabase artDb = new ArtDatabase(context);
                        artDb.open();

                        if (paintingBookmarks != null)
                          {
                            AppLog.debug(getClass(), "Restoring the painting bookmarks...");
                            for (final Iterator i = paintingBookmarks.iterator(); i.hasNext();)
                              artDb.insertPaintingBookmark(((Integer)i.next()).intValue());
                            AppLog.debug(getClass(), "Painting bookmarks restored.");
                          }
                        
                        if (painterBookmarks != null)
                          {
                            AppLog.debug(getClass(), "Restoring the painter bookmarks...");
                            for (final Iterator i = painterBookmarks.iterator(); i.hasNext();)
                              artDb.insertPainterBookmark(((Integer)i.next()).intValue());
                            AppLog.debug(getClass(), "Painter bookmarks restored.");
                          }
                        
                        if (museumBookmarks != null)
                          {
                            AppLog.debug(getClass(), "Restoring the museum bookmarks...");
                            for (final Iterator i = museumBookmarks.iterator(); i.hasNext();)
                              artDb.insertMuseumBookmark(((Integer)i.next()).intValue());
                            AppLog.debug(getClass(), "Museum bookmarks restored.");
                          }
                        
                        artDb.close();
                        AppLog.debug(getClass(), "Upgrade completed.");
                      }
                    
                    // Recorded only after the copy and any restore, so an exception above leaves
                    // the old version saved and the next call repeats the work.
                    AppLog.debug(getClass(), "Saving current db version in a preference...");
                    final SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("DATABASE_VERSION", DatabaseHelper.DATABASE_VERSION);
                    editor.commit();
                    AppLog.debug(getClass(), "The db version was successfully saved in a preference.");
                  }
              }
            // Set even when nothing was copied, whether no upgrade was needed or the delete
            // failed.
            initialized = true;
          }
      }
  }
