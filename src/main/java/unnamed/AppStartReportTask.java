/*
 * Runs emoji parser setup on the AsyncTask background thread: doInBackground hands over to
 * reportAppStart, which initializes the shared EmojiParser with the app's context and returns
 * null.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.common.sdk.CocoSdkApp;

public class AppStartReportTask
        extends AsyncTask<Void, Void, Void>
{
    final CocoSdkApp app;

    public AppStartReportTask(CocoSdkApp app)
    {
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        return reportAppStart(params);
    }

    protected Void reportAppStart(Void... params)
    {
        EmojiParser.getInstance().init(app.appContext);
        return null;
    }
}
