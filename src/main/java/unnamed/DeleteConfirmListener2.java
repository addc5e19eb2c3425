package unnamed;

import android.view.View;

class DeleteConfirmListener2 implements View.OnClickListener {
    final DeleteClickListener2 owner;

    DeleteConfirmListener2(DeleteClickListener2 owner1) {
        super();
        this.owner = owner1;
    }

    public void onClick(View view) {
        if(this.owner.adapter.getChildType(this.owner.groupIndex, 0) == 1) {
            ServiceLocator2.get(CartApi.class).removeCartItem(100);
            this.owner.children.remove(this.owner.adapter.context.getString(2131034546));
            this.owner.adapter.groupNames.remove(this.owner.adapter.context.getString(2131034546));
        }
        else if(this.owner.adapter.getChildType(this.owner.groupIndex, 0) == 3) {
            ServiceLocator2.get(CartApi.class).removeCartItem(105);
            this.owner.children.remove(this.owner.adapter.context.getString(2131034495));
            this.owner.adapter.groupNames.remove(this.owner.adapter.context.getString(2131034495));
        }
        else {
            ServiceLocator2.get(CartApi.class).removeCartItem(102);
            ServiceLocator2.get(CartApi.class).removeCartItem(101);
            this.owner.children.remove(this.owner.adapter.context.getString(2131034585));
            this.owner.adapter.groupNames.remove(this.owner.adapter.context.getString(2131034585));
        }

        this.owner.adapter.notifyDataSetChanged();
    }
}
