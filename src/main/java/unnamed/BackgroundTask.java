/*
 * Runs ShareUtil.copyAppIcon on an AsyncTask background thread and returns null, since the task
 * produces no result.
 */
package unnamed;

import android.os.AsyncTask;

final class BackgroundTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void[] params) {
        return runInBackground(params);
    }

    protected Void runInBackground(Void... params) {
        ShareUtil.copyAppIcon();
        return null;
    }
}
