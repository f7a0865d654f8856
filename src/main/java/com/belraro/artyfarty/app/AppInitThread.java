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
    
    ImageCache imageCache = ImageCache.getInstance();
    
    new DatabaseInitializer(
      application.getApplicationContext()
    ).initialize();
    
    ArtDatabase database = new ArtDatabase(
      application.getApplicationContext()
    );
    database.open();
    // The link listeners look positions up in these id lists.
    imageCache.setPaintingIds(database.getPaintingIds());
    imageCache.setPainterIds(database.getPainterIds());
    imageCache.setMuseumIds(database.getMuseumIds());
    database.close();
  }
}
