/*
 * Buy button for the privilege detail dialog. It shows loading, then requests the dialog's
 * privilege item for the current user in the given room with the extra params, and passes the
 * outcome to WolfPrivilegeBuyCallback.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfPrivilegeDetailDialog;

import java.util.HashMap;

public class WolfPrivilegeBuyListener implements View.OnClickListener {
    final WolfPrivilegeDetailDialog dialog;
    final String roomId;
    final HashMap params;

    public WolfPrivilegeBuyListener(WolfPrivilegeDetailDialog dialog, String roomId, HashMap params) {
        this.dialog = dialog;
        this.roomId = roomId;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        // WolfPrivilegeBuyCallback dismisses this loading indicator on every result.
        ToastDialogUtil.showLoading(dialog.getContext());
        ServiceLocator2.get(ConfigApi.class)
                .fetchConfigWithLimit(WolfPrivilegeDetailDialog.getPrivilege(dialog).getItemId(),
                        ServiceLocator2.get(UserManager.class).getMyUid(), 1, roomId,
                        params, 1, new WolfPrivilegeBuyCallback(this, WolfPrivilegeDetailDialog.getDialogContext(dialog)));
    }
}
