package unnamed;

import android.os.AsyncTask;

import com.valnetec.common.sdk.CocoSdkApp;

/**
 * Runs EmojiParser initialisation off the main thread.
 */
public class AppStartReportTask
        extends AsyncTask<Void, Void, Void>
{
    final CocoSdkApp app;

    public AppStartReportTask(CocoSdkApp paramCocoSdkApp)
    {
        app = paramCocoSdkApp;
    }

    @Override
    protected Void doInBackground(Void... paramVarArgs)
    {
        // The varargs are passed along unused. The task's result is always null.
        return reportAppStart(paramVarArgs);
    }

    protected Void reportAppStart(Void... paramVarArgs)
    {
        EmojiParser.getInstance().init(app.appContext);
        return null;
    }
}
