/*
 * Keeps one process-wide DbAgent: init creates it once under a lock, and the private-database
 * calls forward to it only after init has run.
 */
package unnamed;

import android.content.Context;

public class DbManager {
    static final String TAG = DbManager.class.getSimpleName();

    private static final Object lock = new Object();

    /**
     * This stays null until init runs, so getAgent and getInstance, which return the same field,
     * give null before then.
     */
    private static DbAgent dbAgent = null;

    public static DbAgent getAgent() {
        return dbAgent;
    }

    public static DbAgent getInstance() {
        return dbAgent;
    }

    public static void init(Context context) {
        Logger.debug(TAG, " db init start");

        synchronized (lock) {
            // The check sits inside the lock, so concurrent or repeated init calls build a single
            // DbAgent; later calls ignore their context.
            if (dbAgent == null) {
                Logger.info(TAG, " dbAgent == null");
                dbAgent = new DbAgent();
                dbAgent.init(context);
                Logger.info(TAG, " dbAgent =" + dbAgent);
            }
        }
        Logger.debug(TAG, " db init end");
    }

    public static void initPrivateDb(Context context) {
        Logger.debug(TAG, " db initPrivateDb start");
        synchronized (lock) {
            Logger.info(TAG, " dbAgent =" + dbAgent);
            if (dbAgent != null) {
                dbAgent.initPrivateDb(context);
            } else {
                // Calling initPrivateDb before init does nothing but log this warning.
                Logger.warn(TAG, " dbAgent = null ");
            }
        }
        Logger.debug(TAG, " db initPrivateDb end");
    }

    public static void uninitPrivateDb() {
        Logger.debug(TAG, " db uninitPrivateDb");
        synchronized (lock) {
            if (dbAgent != null) {
                dbAgent.uninitPrivateDb();
            }
        }
    }

}
