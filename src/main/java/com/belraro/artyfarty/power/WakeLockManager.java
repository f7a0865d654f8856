/*
 * Holds one process-wide PowerManager wake lock that keeps the screen on while held; init must run
 * before acquire or release, since both go through the lock it creates.
 */
package com.belraro.artyfarty.power;

import android.content.Context;
import android.os.PowerManager;

import com.belraro.artyfarty.R;
import com.belraro.artyfarty.logging.AppLog;

public final class WakeLockManager
  {
    private PowerManager.WakeLock wakeLock;
    private static WakeLockManager instance;
    
    public static WakeLockManager getInstance()
      {
        if (instance == null)
          instance = new WakeLockManager();
        return instance;
      }
    
    private WakeLockManager()
      {
        super();
      }
    
    public final void init(final Context context)
      {
        final PowerManager powerManager = (PowerManager)(context.getSystemService(Context.POWER_SERVICE));
        // FULL_WAKE_LOCK keeps screen and keyboard bright, ACQUIRE_CAUSES_WAKEUP turns the screen
        // on at acquire, and ON_AFTER_RELEASE keeps it on a while after release; the app name is
        // the lock's tag.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
                                         context.getString(R.string.app_name));
      }
    
    public final void acquire()
      {
        AppLog.debug(getClass(), "Acquiring lock...");
        // Wake locks are reference counted by default, so each acquire needs its own release.
        wakeLock.acquire();
        AppLog.debug(getClass(), "Lock acquired.");
      }
    
    public final void release()
      {
        AppLog.debug(getClass(), "Releasing lock...");
        wakeLock.release();
        AppLog.debug(getClass(), "Lock released");
      }
  }
