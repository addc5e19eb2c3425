/*
 * Sends a family invite when the confirm button of the invite dialog is clicked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class InviteClickListener implements View.OnClickListener {
    final Context context;
    final int familyId;
    final ContactInfo invitee;
    final Object callbackData;

    InviteClickListener(Context context, int familyId, ContactInfo invitee, Object callbackData) {
        this.context = context;
        this.familyId = familyId;
        this.invitee = invitee;
        this.callbackData = callbackData;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoading(context);
        // Opens a loading indicator, then sends the family id and invitee uid. InviteCallback
        // closes the indicator and reports the outcome.
        ServiceLocator.get(ItemApi.class).fetchItemsByType(familyId, invitee.getUid(), new InviteCallback(this, callbackData));
    }
}
