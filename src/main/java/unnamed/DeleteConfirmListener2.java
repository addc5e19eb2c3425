/*
 * Runs when the delete dialog is confirmed. It chooses a request category from the child type of
 * the owning group's first child, clears the matching CartApi entries by numeric type, removes
 * that category's localized title from both the owner's list and the adapter's group names, and
 * then redraws the list.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

class DeleteConfirmListener2 implements View.OnClickListener {
    final DeleteClickListener2 owner;

    DeleteConfirmListener2(DeleteClickListener2 owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View view) {
        // Type 1 clears one category and type 3 another; any other type clears two categories (102
        // and 101) in one step.
        if(this.owner.adapter.getChildType(this.owner.groupIndex, 0) == 1) {
            ServiceLocator2.get(CartApi.class).clearCart(100);
            // remove(Object) drops the first element equal to the title; if no element matches,
            // the list is left unchanged.
            this.owner.children.remove(this.owner.adapter.context.getString(R.string.friends_req));
            this.owner.adapter.groupNames.remove(this.owner.adapter.context.getString(R.string.friends_req));
        }
        else if(this.owner.adapter.getChildType(this.owner.groupIndex, 0) == 3) {
            ServiceLocator2.get(CartApi.class).clearCart(105);
            this.owner.children.remove(this.owner.adapter.context.getString(R.string.join_family_req));
            this.owner.adapter.groupNames.remove(this.owner.adapter.context.getString(R.string.join_family_req));
        }
        else {
            ServiceLocator2.get(CartApi.class).clearCart(102);
            ServiceLocator2.get(CartApi.class).clearCart(101);
            this.owner.children.remove(this.owner.adapter.context.getString(R.string.join_group_req));
            this.owner.adapter.groupNames.remove(this.owner.adapter.context.getString(R.string.join_group_req));
        }

        // Needed so the expandable list redraws without the removed group.
        this.owner.adapter.notifyDataSetChanged();
    }
}
