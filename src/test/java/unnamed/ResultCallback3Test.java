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

/** A result is processed, then delivered on the main thread; a cancelled callback gets nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultCallback3Test {

    static class Recorder extends ResultCallback3<String> {
        final List<String> got = new ArrayList<String>();

        Recorder() {
            super("screen");
        }

        @Override
        protected Object onProcessData(Object data) {
            return "<" + data + ">";
        }

        @Override
        public void onResult(int code, String msg, String data) {
            got.add(code + " " + msg + " " + data);
        }
    }

    @Test
    public void deliversProcessedResultsUnlessCancelled() {
        Recorder ok = new Recorder();
        Recorder cancelled = new Recorder();
        ok.notifyOnResult(0, "ok", "x", null);
        cancelled.notifyOnResult(10400, "failed", null, null);
        cancelled.cancel();
        assertEquals(0, ok.got.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0 ok <x>]", ok.got.toString());
        assertEquals(0, cancelled.got.size());
    }
}
