/*
 * Runs the owner's initGroupMemberCache on an AsyncTask background thread and returns no result.
 */
package unnamed;

import android.os.AsyncTask;

class RefreshGroupTask extends AsyncTask<Void, Void, Void> {

    final GroupManager owner;

    RefreshGroupTask(GroupManager manager) {
        owner = manager;
    }


    @Override
    protected Void doInBackground(Void... voids) {
        owner.initGroupMemberCache();
        return null;
    }
}
