/*
 * Uses the shared EventBus with Recorder listeners that log each event as type=data. Tests idle
 * the Robolectric main looper whenever queued deliveries must run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Events reach each listener of their type once, on the main thread; unregistering stops delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    static class Recorder implements EventListener<Object> {
        final List<String> got = new ArrayList<String>();

        @Override
        public void onEvent(String type, Object data) {
            // Logging as type=data lets one toString comparison check both the order and the
            // content of deliveries.
            got.add(type + "=" + data);
        }
    }

    @Test
    public void postReachesListenersOfItsTypeOnly() {
        EventBus bus = EventBus.getInstance();
        Recorder a = new Recorder();
        Recorder b = new Recorder();
        bus.register("login", a);
        // Registering the same listener twice for one type still delivers once, as the single
        // login=7 entry shows.
        bus.register("login", a);
        bus.register("logout", b);

        bus.post("login", 7);
        assertEquals(0, a.got.size()); // delivered on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[login=7]", a.got.toString());
        assertEquals(0, b.got.size());

        bus.post("login", 8);
        // The login=8 post is made before unregistering, but it is never delivered because the
        // looper has not run yet.
        bus.unregister("login", a); // queued delivery is dropped
        bus.post("logout", null);
        new EventBus().post("logout", 9); // every EventBus shares the registrations
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[login=7]", a.got.toString());
        assertEquals("[logout=null, logout=9]", b.got.toString());

        // After destroy, posts reach no listener, so b stays at its two entries.
        bus.destroy();
        bus.post("logout", 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, b.got.size());
    }
}
