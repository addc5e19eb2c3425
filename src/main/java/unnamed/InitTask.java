package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.app.CocoApplication;

/**
 * Runs emoji parser setup off the main thread, passing the detected current process so setup can
 * differ per process.
 */
public class InitTask extends AsyncTask<Void, Void, Void> {
    final CocoApplication app;

    public InitTask(CocoApplication app) {
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return doInitialize(params);
    }

    protected Void doInitialize(Void... params) {
        EmojiParser.getInstance().loadEmojis(CocoApplication.detectCurrentProcess());

        return null;
    }
}
