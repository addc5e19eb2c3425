/*
 * Lazily created singleton that holds at most one Wi-Fi lock per tag string in a map. acquire
 * creates, stores and acquires a lock for a new tag, and release removes that tag's lock and
 * releases it if held; both are synchronized on the instance.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WifiLockManager
{
  private static final String TAG = WifiLockManager.class.getSimpleName();

  private static WifiLockManager instance;

  private Map<String, WifiManager.WifiLock> locks = new ConcurrentHashMap<>();

  public static synchronized WifiLockManager getInstance()
  {
    if (instance == null)
    {
      instance = new WifiLockManager();
    }
    return instance;
  }

  private WifiLockManager()
  {
  }

  public final synchronized void acquire(Context context, String tag)
  {
    if (tag == null)
    {
      Logger.debug(TAG, "tag can not be null");
    }
    else if (locks.containsKey(tag))
    {
      // A tag already in the map is only logged, so repeated acquire calls do not stack.
      Logger.debug(TAG, "TAG [%s] is in lock", tag);
    }
    else
    {
      WifiManager.WifiLock lock = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).createWifiLock(1, tag);
      locks.put(tag, lock);
      Logger.info(TAG, "lock wifi tag [%s]", tag);
      lock.acquire();
    }
  }

  public final synchronized void release(String tag)
  {
    if (tag == null)
    {
      Logger.debug(TAG, "tag can not be null");
    }
    else
    {
      // An unknown tag removes nothing and logs nothing.
      WifiManager.WifiLock lock = locks.remove(tag);
      if ((lock != null) && (lock.isHeld()))
      {
        lock.release();
        Logger.info(TAG, "release wifi tag [%s]", tag);
      }
    }
  }
}
