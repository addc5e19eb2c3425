package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地服务管理中心: the registry of the app's managers. A manager is registered under its own class
 * and every superclass and interface it has, so callers reach it by the API they use
 * (get(UserManager.class) finds the manager that implements UserManager). For an interface two
 * managers share, the first one registered keeps it.
 * <p>
 * init() creates the managers named in MANAGERS (a class not in the build is skipped), registers
 * them and calls their register() so RpcManager routes their functions. The release forms
 * (release(owner), unregister, unbind...) cancel every pending callback an owner left with the
 * managers, through BaseCallback.handleResult(owner).
 */
public class ServiceLocator2 {
    private static final String TAG = "ServiceLocator2";

    /** Managers created by init(), in this order. A manager joins by adding its class name here. */
    static final String[] MANAGERS = {
            "unnamed.AccountManager",
            "unnamed.AnchorExchangeHandler",
            "unnamed.BossManager",
            "unnamed.BullFightManager",
            "unnamed.ChatMessageManager",
            "unnamed.ClanManager",
            "unnamed.CommonConfigManager",
            "unnamed.ContactManager",
            "unnamed.ContactSelectionManager",
            "unnamed.ConversationManager",
            "unnamed.DebugCommandHandler2",
            "com.valnetec.core.manager.impl.DownLoadGameAppManager",
            "unnamed.EggActivityHandler",
            "unnamed.FamilyService",
            "unnamed.FeedbackManager",
            "unnamed.FollowManager",
            "unnamed.FruitMachineManager",
            "com.valnetec.core.manager.impl.GameManager",
            "unnamed.GameCoinManager",
            "unnamed.GameRoom",
            "unnamed.GiftManager",
            "unnamed.GroupManager",
            "unnamed.LocalAddressManager",
            "unnamed.MessageManager",
            "unnamed.MusicManager",
            "unnamed.PaintManager",
            "unnamed.PaymentManager",
            "unnamed.PrivilegeManager",
            "unnamed.PublicManager",
            "unnamed.RankBoardService",
            "unnamed.RedPacketManager",
            "unnamed.SkillManager",
            "unnamed.SystemMessageManager",
            "unnamed.TeamTopicManager",
            "unnamed.VoiceRecognizeManager",
            "unnamed.VoiceRoomManager",
            "unnamed.VoiceTeamMessageManager",
            "unnamed.WelfareManager",
    };

    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();
    private static final Object lock = new Object();
    private static volatile boolean initialized;

    protected ServiceLocator2() {
    }

    /**
     * Creates and registers the managers; a second call does nothing until destroyAll().
     */
    public static void init() {
        synchronized (lock) {
            if (initialized) {
                return;
            }
            initialized = true;
            for (String name : MANAGERS) {
                Object manager;
                try {
                    manager = Class.forName(name).newInstance();
                } catch (ClassNotFoundException e) {
                    Logger2.warn(TAG, "manager not in the build: %s", name);
                    continue;
                } catch (Throwable e) {
                    Logger2.error(TAG, "create manager %s failed", name, e);
                    continue;
                }
                register(manager);
                start(manager);
            }
        }
    }

    public static void initAll() {
        init();
    }

    /**
     * Tears every manager down (onComplete) and empties the registry; init() builds it again.
     */
    public static void destroyAll() {
        synchronized (lock) {
            for (Object service : distinctServices()) {
                if (service instanceof BaseCallback) {
                    try {
                        ((BaseCallback) service).onComplete();
                    } catch (Exception e) {
                        Logger2.error(TAG, "destroy %s failed", service, e);
                    }
                }
            }
            services.clear();
            initialized = false;
        }
    }

    // Calls the manager's own register() (RpcManager routing), where it has one.
    private static void start(Object manager) {
        try {
            Method method = manager.getClass().getMethod("register");
            if (!Modifier.isStatic(method.getModifiers())) {
                method.invoke(manager);
            }
        } catch (NoSuchMethodException e) {
            // nothing to start
        } catch (Throwable e) {
            Logger2.error(TAG, "start manager %s failed", manager, e);
        }
    }

    /**
     * Registers a service under its class, superclasses and interfaces. It replaces a service of
     * the same class; a type already held by a service of another class stays with that one.
     */
    public static void register(Object service) {
        if (service == null) {
            return;
        }
        synchronized (lock) {
            for (Class<?> type : typesOf(service.getClass())) {
                Object old = services.get(type);
                if (old == null || old == service || old.getClass() == service.getClass()) {
                    services.put(type, service);
                }
            }
        }
    }

    /**
     * Registers a service under one given type, replacing whatever held it.
     */
    public static <T> void register(Class<T> type, T service) {
        if (type != null && service != null) {
            services.put(type, service);
        }
    }

    /**
     * Drops every entry that points at this service.
     */
    public static void remove(Object service) {
        if (service == null) {
            return;
        }
        synchronized (lock) {
            for (Map.Entry<Class<?>, Object> entry : new ArrayList<Map.Entry<Class<?>, Object>>(services.entrySet())) {
                if (entry.getValue() == service) {
                    services.remove(entry.getKey());
                }
            }
        }
    }

    /**
     * The service registered for the type. Asking before init() runs init(); a concrete class that
     * nobody registered is created with its no-argument constructor and registered (and started,
     * if it is a manager). Null when an interface has no manager.
     */
    public static <T> T get(Class<T> type) {
        if (type == null) {
            return null;
        }
        Object service = services.get(type);
        if (service == null) {
            // init() holds the lock while another thread is still creating the managers
            init();
            service = services.get(type);
        }
        if (service == null) {
            service = create(type);
        }
        return type.cast(service);
    }

    private static Object create(Class<?> type) {
        if (type.isInterface() || Modifier.isAbstract(type.getModifiers())) {
            Logger2.warn(TAG, "no service registered for %s", type.getName());
            return null;
        }
        synchronized (lock) {
            Object service = services.get(type);
            if (service == null) {
                try {
                    service = type.newInstance();
                } catch (Throwable e) {
                    Logger2.error(TAG, "create %s failed", type.getName(), e);
                    return null;
                }
                register(service);
                if (service instanceof BaseCallback) {
                    start(service);
                }
            }
            return service;
        }
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }

    public static <T> T getManager(Class<T> type) {
        return get(type);
    }

    public static <T> T locate(Class<T> type) {
        return get(type);
    }

    public static <T> T locateInstance(Class<T> type) {
        return get(type);
    }

    /**
     * Cancels the pending callbacks that this owner (an activity, fragment, dialog...) left with any
     * manager, so no result reaches it after it is gone.
     */
    public static void release(Object owner) {
        if (owner == null) {
            return;
        }
        for (Object service : distinctServices()) {
            if (service instanceof BaseCallback) {
                try {
                    ((BaseCallback) service).handleResult(owner);
                } catch (Exception e) {
                    Logger2.error(TAG, "release %s from %s failed", owner, service, e);
                }
            }
        }
    }

    /**
     * Under memory pressure: forgets the services created on demand (configs and other plain
     * classes). Managers stay, so later get() calls still find them; the dropped ones are created
     * again when asked for.
     */
    public static void release() {
        synchronized (lock) {
            for (Map.Entry<Class<?>, Object> entry : new ArrayList<Map.Entry<Class<?>, Object>>(services.entrySet())) {
                if (!(entry.getValue() instanceof BaseCallback)) {
                    services.remove(entry.getKey());
                }
            }
        }
    }

    public static void unregister(Object owner) {
        release(owner);
    }

    public static void unbind(Object owner) {
        release(owner);
    }

    public static void removeCallbacks(Object owner) {
        release(owner);
    }

    public static void cancelCallbacks(Object owner) {
        release(owner);
    }

    public static void locateReference(Object owner) {
        release(owner);
    }

    public static void releaseActivity(Object activity) {
        release(activity);
    }

    private static List<Object> distinctServices() {
        Map<Object, Boolean> seen = new IdentityHashMap<Object, Boolean>();
        List<Object> list = new ArrayList<Object>();
        for (Object service : services.values()) {
            if (seen.put(service, Boolean.TRUE) == null) {
                list.add(service);
            }
        }
        return list;
    }

    private static Set<Class<?>> typesOf(Class<?> cls) {
        Set<Class<?>> types = new LinkedHashSet<Class<?>>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            types.add(c);
            addInterfaces(c, types);
        }
        return types;
    }

    private static void addInterfaces(Class<?> c, Set<Class<?>> types) {
        for (Class<?> i : c.getInterfaces()) {
            if (types.add(i)) {
                addInterfaces(i, types);
            }
        }
    }
}
