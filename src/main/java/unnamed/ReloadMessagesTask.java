package unnamed;

import android.os.AsyncTask;

/**
 * Redraws the request list after a request was handled; the rows read their state from the
 * request messages, which the handling code has already updated.
 */
class ReloadMessagesTask extends AsyncTask<Void, Void, Void> {
    final GroupMessageAdapter adapter;

    ReloadMessagesTask(GroupMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        adapter.notifyDataSetChanged();
    }
}
