/*
 * Loads every row of the "public" table on a background thread and fills a PublicAccount from each
 * row through the owner's fillPublicInfo. Each account is put in the owner's publicCache under its
 * uid, and the full list goes to notifyContactList. Afterwards the feedback uid preference is read
 * into the owner.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

class PublicListLoadTask extends AsyncTask<Void, Void, Void> {

    final PublicManager owner;

    PublicListLoadTask(PublicManager owner) {
        this.owner = owner;
    }

    protected Void doInBackground(Void... params) {
        Cursor cursor = null;
        try {
            cursor = DbManager.getInstance().getDatabase().query("public", null, null, null, null, null, null);
            // An empty table leaves moveToFirst false, so notifyContactList is not called at all
            // and the cache is left unchanged.
            if (cursor != null && cursor.moveToFirst()) {
                List<PublicAccount> contactList = new ArrayList();
                do {
                    PublicAccount item = new PublicAccount();
                    this.owner.fillPublicInfo(cursor, item);
                    contactList.add(item);
                    this.owner.publicCache.put(item.getUid(), item);
                } while (cursor.moveToNext());
                this.owner.notifyContactList(contactList);
            }
        } catch (Exception e) {
            Logger.log(this.owner.tag, " onDbOpen load public list error", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // This runs after the try block even when the query throws an Exception, so feedbackUid is
        // set either way; it becomes -1 when the preference is absent.
        this.owner.feedbackUid = PrefsHelper.getInstance(CocoCoreApplication.getContext()).getInt("tt_feedbackpsuid", -1);
        return null;
    }
}
