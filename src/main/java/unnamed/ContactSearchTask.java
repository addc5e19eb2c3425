/*
 * Searches the contacts table off the main thread for friends whose nickname, remark or id
 * contains a keyword. It fills the caller's list with the matching cached contacts, sorts that
 * list with the owner's comparator, and then reports it through the owner's notifyResult on the UI
 * thread.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

class ContactSearchTask extends AsyncTask {
    final List results;
    final ResultCallback3 callback;
    final String keyword;
    final ContactManager owner;

    ContactSearchTask(ContactManager owner, String keyword, List results, ResultCallback3 callback) {
        super();
        this.owner = owner;
        this.keyword = keyword;
        this.results = results;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] objs) {
        return searchInBackground((Void[]) objs);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((Void) result);
    }

    protected Void searchInBackground(Void... objs) {
        Cursor cursor = null;
        String whereStr = "friendType = 1 and (nickName like ? or remark like ? or id like ? )";
        // Wrapping the keyword in % lets LIKE match it anywhere, so the keyword ann becomes %ann%
        // and matches Joanna; the same argument fills all three placeholders.
        String likeArg = "%" + this.keyword + "%";
        try {
            cursor = DbManager.getAgent().getDatabase().query("contacts", new String[]{"uid"}, whereStr, new String[]{likeArg, likeArg, likeArg}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(0);
                        // Only uid is read; the contact itself comes from the owner's
                        // contactCache, so the query only decides which contacts match.
                        ContactInfo contactInfo = this.owner.contactCache.get(id);
                        this.results.add(contactInfo);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // After a logged failure, the rows gathered so far are still sorted and reported with
            // code 0.
            Logger2.error(this.owner.tag, " searchFriendsByKey error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Switch Arrays.sort to the legacy merge sort before sorting the results
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(this.results, this.owner.contactComparator);
        return null;
    }

    protected void deliverResult(Void result) {
        this.owner.notifyResult(this.callback, 0, "", this.results);
    }
}
