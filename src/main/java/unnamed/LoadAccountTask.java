package unnamed;

import android.os.AsyncTask;

/**
 * Loads the signed-in account from the private database off the main thread once it is open.
 */
class LoadAccountTask extends AsyncTask<Void, Void, Void> {
    final AccountManager owner;

    LoadAccountTask(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.loadMyAccountInfoFromDb();
        return null;
    }
}
