package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu speech SDK's recognition session (the SDK and its server are not
 * available here): it recognises nothing, and when the speech ends it reports a network error
 * (131073) to the recognizer's handler.
 */
public class RecognizerSession {
    public static final int ERROR_NETWORK = 131073;

    /** What getResults() hands back: the recognised items (none here). */
    public static class Results {
        public final List items = new ArrayList();
    }

    public boolean hasFinalResult;
    private final Results results = new Results();
    private Handler handler;
    private boolean finished;

    public RecognizerSession(Context context, RecognizerConfig config) {
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void write(byte[] data, boolean speakingStart, boolean recordStart, boolean speakingEnd) {
        if (speakingEnd && !finished && handler != null) {
            finished = true;
            handler.sendEmptyMessage(ERROR_NETWORK);
        }
    }

    public String getResultText() {
        return "";
    }

    public Results getResults() {
        return results;
    }

    public List<List<SentenceItem>> getAlternatives() {
        return new ArrayList<List<SentenceItem>>();
    }

    public boolean isFinished() {
        return finished;
    }

    public void cancel() {
        finished = true;
    }

    public void release() {
        handler = null;
    }
}
