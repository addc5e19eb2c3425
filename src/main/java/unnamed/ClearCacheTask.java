/*
 * Clears cached files off the main thread and reports the outcome on the settings fragment.
 * doInBackground delegates to clearCache, which returns 0 on success and 1 when any exception is
 * thrown. onPostExecute hands that code to onClearResult on the UI thread. On success it shows a
 * toast and sets the size label to a string resource; on failure it recomputes the size and shows
 * a message dialog.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;
import com.valnetec.core.CocoCoreApplication;

public class ClearCacheTask extends AsyncTask<Void, Void, Integer> {
    final SystemSetMainFragment fragment;
    public ClearCacheTask(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return clearCache(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onClearResult(result);
    }

    // Returns 0 on success, 1 on failure
    protected Integer clearCache(Void... params) {
        try {
            ExternalCacheManager.clearCaches(CocoCoreApplication.getInstance().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }

    protected void onClearResult(Integer result) {
        super.onPostExecute(result);
        int code = result.intValue();
        Logger2.info("SystemSetMainFragment", "清理缓存返回,code=" + code);
        // All UI updates are skipped when the fragment is no longer attached to an activity, since
        // the task can finish after the screen has closed.
        if (fragment.getActivity() != null) {
            if (code == 0) {
                ToastDialogUtil.showToast(this.fragment.getString(2131035070));
                SystemSetMainFragment.getCacheSizeView(this.fragment).setText(2131034326);
            } else {
                SystemSetMainFragment.refreshCacheSize(this.fragment);
                ToastDialogUtil.showMessageDialog((Context) this.fragment.getActivity(), this.fragment.getString(2131034327));
            }

        }
    }
}
