/*
 * Runs when a purchase is confirmed: it reads the current family from ItemApi and orders the
 * chosen item under that family's uid, with BuyResultCallback handling the reply.
 */
package unnamed;

import android.view.View;

class BuyConfirmListener implements View.OnClickListener {
    final BuyClickListener owner;

    BuyConfirmListener(BuyClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        FamilyInfo family = ServiceLocator.get(ItemApi.class).currentItem();
        ServiceLocator.get(ItemApi.class).hideItems(family.getFamilyUid(), this.owner.item.getId(),
                new BuyResultCallback(this, this.owner.owner.context));
    }
}
