/*
 * Registers a FakeManager and an OtherGiftManager, whose shared class implements two marker
 * interfaces. It checks lookup by interface and by class, that release reaches each manager's
 * handleResult, that a removed class is rebuilt, and that destroyAll calls onComplete. A second
 * test covers a plain class that the locator builds on demand. The registry is static, so it is
 * cleared both before and after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Managers are found by the interfaces they implement; releasing an owner reaches every manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceLocator2Test {

    interface RoomApi extends BaseCallback {
    }

    interface GiftApi extends BaseCallback {
    }

    /**
     * Shows what the locator does to it: handleResult records each released owner and onComplete
     * counts destroy calls.
     */
    static class FakeManager implements RoomApi, GiftApi {
        final List<Object> released = new ArrayList<Object>();
        int completed;

        @Override public void notifyError() { }
        @Override public void handleResult(Object owner) { released.add(owner); }
        @Override public void onComplete() { completed++; }
        @Override public void onStart() { }
    }

    static class OtherGiftManager extends FakeManager {
    }

    /**
     * A public class with only the default constructor; the flag reveals whether a later get
     * returns the same instance.
     */
    public static class PlainConfig {
        boolean multiple;
    }

    @Before
    @After
    public void clear() {
        ServiceLocator2.destroyAll();
    }

    @Test
    public void managersAreFoundByTheirInterfacesAndReleasedTogether() {
        FakeManager manager = new FakeManager();
        OtherGiftManager other = new OtherGiftManager();
        ServiceLocator2.register(manager);
        ServiceLocator2.register(other);

        assertSame(manager, ServiceLocator2.get(RoomApi.class));
        assertSame(manager, ServiceLocator2.getService(GiftApi.class)); // first holder keeps a shared interface
        assertSame(other, ServiceLocator2.get(OtherGiftManager.class));

        Object screen = new Object();
        ServiceLocator2.release(screen);
        // Each registered manager receives the owner exactly once.
        assertEquals(1, manager.released.size());
        assertSame(screen, other.released.get(0));

        ServiceLocator2.remove(other);
        // other was removed, so the class lookup now yields a different OtherGiftManager.
        assertNotSame(other, ServiceLocator2.get(OtherGiftManager.class)); // a new one on demand
        ServiceLocator2.destroyAll();
        // destroyAll calls onComplete once on manager. Afterwards the interface lookup yields null
        // rather than a new instance.
        assertEquals(1, manager.completed);
        assertNull(ServiceLocator2.get(RoomApi.class));
    }

    @Test
    public void aPlainClassIsCreatedOnceOnDemandAndDroppedOnRelease() {
        PlainConfig config = ServiceLocator2.get(PlainConfig.class);
        config.multiple = true;
        assertSame(config, ServiceLocator2.get(PlainConfig.class));
        // A release with no owner drops on-demand instances, so the next get returns a fresh one
        // whose flag is false again.
        ServiceLocator2.release();
        assertEquals(false, ServiceLocator2.get(PlainConfig.class).multiple);
    }
}
