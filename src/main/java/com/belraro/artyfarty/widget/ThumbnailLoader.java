/*
 * Downloads a painting's thumbnail into the shared image cache on a pool of three threads and
 * messages the requesting view's Handler. Each constructor registers its painting id in a static
 * map and submits itself; an existing entry marks the new loader a duplicate. The first loader
 * fetches and caches, removes its entry and wakes waiters; each duplicate waits for that removal,
 * then checks the cache.
 */
package com.belraro.artyfarty.widget;

import android.content.Context;
import android.os.Handler;

import com.belraro.artyfarty.cache.CacheFactory;
import com.belraro.artyfarty.cache.ImageCache;
import com.belraro.artyfarty.image.ImageUrlBuilder;
import com.belraro.artyfarty.model.ImageItem;
import com.belraro.http.HttpFetcher;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThumbnailLoader extends Thread
  {
    private Context context;
    private Handler handler;
    private ImageItem painting;
    
    // Shared by all of the instances of this class.
    private static ThreadPoolExecutor s_executor = new ScheduledThreadPoolExecutor(3);
    
    private static AtomicInteger s_counter = new AtomicInteger();
    
    /**
     * Maps painting id to the request id of the loader fetching it; its monitor is also what
     * duplicates wait on.
     */
    private static ConcurrentMap s_pendingRequests = new ConcurrentHashMap();
    
    private int requestId;
    
    private boolean duplicate = false;
    
    public ThumbnailLoader(final Context context, final Handler handler, final ImageItem painting)
      {
        super();
        this.context = context;
        this.handler = handler;
        this.painting = painting;
        
        requestId = s_counter.incrementAndGet();
        // Another request for the same painting is already pending.
        final Integer currentId = (Integer)s_pendingRequests.putIfAbsent(painting.getId(), requestId);
        if (currentId != null)
          {
            if (!currentId.equals(requestId))
              duplicate = true;
          }
        
        // Submitted as a Runnable, so run executes on a pool thread; the Thread itself is never
        // started.
        s_executor.execute(this);
      }

    /**
     * 
     * @see java.lang.Runnable#run()
     */
    public final void run()
      {
        final String identifier = "painting_thumbnail_" + painting.getId();
        // A duplicate does no download of its own.
        if (!duplicate)
          {
            byte[] bytes = null;
            final ImageCache cache = CacheFactory.create();
            if (cache.contains(identifier))
              bytes = cache.load(identifier);
            if (bytes == null)
              {
                final ImageUrlBuilder builder = new ImageUrlBuilder(context, painting);
                final String imageUrl = builder.getUrlForDivisor(4);
                bytes = HttpFetcher.fetchBytes(identifier, imageUrl);
                if (bytes != null)
                  cache.put(identifier, bytes);
              }

            // Holding the map's monitor for remove and notifyAll means a duplicate cannot see the
            // key and start waiting in between; the entry goes even when the fetch failed.
            synchronized (s_pendingRequests)
              {
                s_pendingRequests.remove(painting.getId());
                s_pendingRequests.notifyAll();
              }
            if (bytes != null)
              handler.sendMessage(handler.obtainMessage(0, painting.getId(), 0));
            else
              handler.sendEmptyMessage(1);
          }
        else
          {
            // It waits for the pending loader of its painting, then tells its own view when that
            // loader filled the cache.
            synchronized (s_pendingRequests)
              {
                // Loops because notifyAll also wakes duplicates of other paintings; an interrupt
                // ends the wait, and the cache check decides. Each waiter holds a pool thread.
                while (s_pendingRequests.containsKey(painting.getId()))
                  try { s_pendingRequests.wait(); } catch (InterruptedException e) { break; }
              }
            if (CacheFactory.create().contains(identifier))
              handler.sendMessage(handler.obtainMessage(0, painting.getId(), 0));
          }
      }
  }
