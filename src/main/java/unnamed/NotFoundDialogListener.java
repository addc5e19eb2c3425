/*
 * Ends the delete flow when the post was already gone. It posts a list-update event with no source
 * so lists refresh, then finishes the detail activity.
 */
package unnamed;

import android.view.View;

class NotFoundDialogListener implements View.OnClickListener {
    final DeleteResultCallback callback;

    NotFoundDialogListener(DeleteResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        EventManager.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", new IndexedValue());
        this.callback.listener.owner.activity.finish();
    }
}
