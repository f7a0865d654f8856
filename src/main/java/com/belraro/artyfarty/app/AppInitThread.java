package com.belraro.artyfarty.app;

import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.image.ImageCache;
import com.belraro.artyfarty.database.ArtDatabase;
import com.belraro.artyfarty.database.DatabaseInitializer;

/**
 * Loads data from the Database into Memory.
 */
final class AppInitThread extends Thread {
  /**
   * Application.
   */
  private ArtAcademyApplication application;
  
  /**
   * Constructor.
   * @param anApp Application
   */
  AppInitThread(ArtAcademyApplication anApp) {
    this.application = anApp;
  }
  
  /**
   * Load list of paintings to memory.
   */
  @Override
  public final void run() {
    // The cache is given the application context rather than an activity's.
    CacheFactory.create().setContext(application.getApplicationContext());
    
    ImageCache artIndex = ImageCache.getInstance();
    
    DatabaseInitializer dbInit = new DatabaseInitializer(
      application.getApplicationContext()
    );
    dbInit.initialize();
    
    ArtDatabase dbHelper = new ArtDatabase(
      application.getApplicationContext()
    );
    dbHelper.open();
    // Pages hold painting ids, queue holds painter ids and history holds museum ids. The link
    // listeners look positions up in these lists.
    artIndex.setPages(dbHelper.getPaintingIds());
    artIndex.setQueue(dbHelper.getPainterIds());
    artIndex.setHistory(dbHelper.getMuseumIds());
    dbHelper.close();
  }
}
