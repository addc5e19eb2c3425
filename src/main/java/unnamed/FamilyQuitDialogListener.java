/*
 * Second step of quitting a family: on confirm it sends the quit request for the member's family.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMenuPop;

class FamilyQuitDialogListener implements View.OnClickListener {
    final FamilyQuitConfirmListener owner;

    FamilyQuitDialogListener(FamilyQuitConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The host activity is passed as callback data, and FamilyQuitCallback later finishes it.
        ServiceLocator.get(ItemApi.class).quitFamily(owner.member.getFamilyUid(), new FamilyQuitCallback(this, FamilyMenuPop.getHostActivity(owner.menuPop)));
    }
}
