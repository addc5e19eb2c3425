/*
 * Holds the three difference modules for the whole process in a static map keyed by interface
 * class. initialize fills the map once; any later call throws because the map is no longer empty.
 * getHandler returns the module registered under the exact interface class, so a call made before
 * initialize, or one made with an implementation class, throws NullPointerException.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Map;

public class DifferenceHandler {

    /**
     * Hashtable rejects null keys and values, so passing a null module to initialize throws
     * NullPointerException from put.
     */
    private static final Map<Class<? extends DifferenceModule>, DifferenceModule> handlers = new Hashtable<Class<? extends DifferenceModule>, DifferenceModule>();

    public synchronized static void initialize(DifferenceActionModule actionModule,
                                               ActivityDifferenceModule actModule, NavigatorModule navigatorModule) {
        Logger2.info("DifferenceHandler", "initialize");
        if (handlers.size() > 0) {
            throw new IllegalStateException("DifferenceHandler 不可重复初始化!");
        }
        handlers.put(DifferenceActionModule.class, actionModule);
        handlers.put(ActivityDifferenceModule.class, actModule);
        handlers.put(NavigatorModule.class, navigatorModule);
    }

    public static <T extends DifferenceModule> T getHandler(Class<T> clazz) {
        final Object obj = handlers.get(clazz);
        if (obj == null) {
            throw new NullPointerException("DifferenceHandler,get() null ! clazz = "
                + ((clazz == null) ? "null" : clazz.getName()));
        }
        T handler = null;
        try {
            handler = (T) obj;
        } catch (ClassCastException e) {
            Logger2.error("DifferenceHandler", e.toString());
            handler = null;
        }
        return handler;
    }
}
