/*
 * Loads the owner's account from the database on a background thread, then writes it back only
 * when the login state is 1 or 2.
 */
package unnamed;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Void> {
    final AccountManager owner;

    RefreshTask (AccountManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        this.owner.loadMyAccountInfoFromDb();
        if (this.owner.getLoginState() == 1 || this.owner.getLoginState() == 2) {
            this.owner.saveAccountInfoToDb();
        }
        return null;
    }
}
