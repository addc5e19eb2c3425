/*
 * Registers a minimal BaseManager, files two Recorder callbacks under ids 1 and 2 with different
 * owners, notifies both, and then releases one owner. Nothing is delivered until the main looper
 * runs. After that, only the callback whose owner was not released gets onResult, with its data
 * passed through onProcessData first. Neither id resolves to a callback any more.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.valnetec.core.CocoCoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A manager's result is processed, then delivered on the main thread and forgotten; releasing the
 * screen that asked cancels its pending results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultCallback3Test {

    /**
     * Records each onResult call as "code msg data", so the whole delivery history can be compared
     * as one string.
     */
    static class Recorder extends ResultCallback3<String> {
        final List<String> got = new ArrayList<String>();

        Recorder(Object owner) {
            super(owner);
        }

        @Override
        protected Object onProcessData(Object data) {
            // Wraps the raw data in angle brackets, so "<x>" in the result proves that the
            // processed value, not the raw one, reached onResult.
            return "<" + data + ">";
        }

        @Override
        public void onResult(int code, String msg, String data) {
            got.add(code + " " + msg + " " + data);
        }
    }

    /**
     * Implements only what BaseManager requires; the test relies on the inherited addCallback,
     * notifyResult and getCallback.
     */
    static class TestManager extends BaseManager {
        @Override public RpcFunction[] getFunctions() { return null; }
        @Override public void onRpcResponse(RpcResponse response, Object owner, ResultCallback3 callback) { }
        @Override public Map buildRpcParams(short appId, String rpc, Map params) { return params; }
        @Override protected void onRegistered() { }
        @Override protected void onUnregistered() { }
        @Override public void notifyError() { }
    }

    @Test
    public void deliversProcessedResultsUnlessTheOwnerWasReleased() {
        CocoCoreApplication.setContext(RuntimeEnvironment.getApplication());
        TestManager manager = new TestManager();
        ServiceLocator2.register(manager);
        Object screen = new Object();
        Object closedScreen = new Object();
        Recorder ok = new Recorder(screen);
        Recorder cancelled = new Recorder(closedScreen);
        manager.addCallback(1, ok);
        manager.addCallback(2, cancelled);

        manager.notifyResult(ok, 0, "ok", "x");
        manager.notifyResult(cancelled, 0, "ok", "y");
        // The release comes after both notifications were issued but before the looper ran, so
        // cancellation has to reach results that are already queued.
        ServiceLocator2.release(closedScreen);
        // Nothing has arrived yet, because results are posted to the main thread rather than
        // called inline.
        assertEquals(0, ok.got.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0 ok <x>]", ok.got.toString());
        assertEquals(0, cancelled.got.size());
        assertNull(manager.getCallback(1));
        assertNull(manager.getCallback(2));
        // Removes the manager so the static registry does not carry it into other tests.
        ServiceLocator2.remove(manager);
    }
}
