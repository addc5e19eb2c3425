/*
 * Runs when the delete dialog is confirmed. It asks the item service to remove the post held by
 * the owning detail activity, with DeleteResultCallback handling the reply.
 */
package unnamed;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ServiceLocator2.get(ItemApi.class).removeItemsForKey(owner.activity.familyPost.getId(), new DeleteResultCallback(this, owner.activity));
    }
}
