/*
 * A two-button dialog that toggles one member's place in MainApi's tag set. Whether uid is already
 * in the set is read once, when the dialog is built, and picks both the texts and the action. On
 * confirm the whole edited set is sent through fetchSet, and AdminSaveResult toasts the outcome.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashSet;
import java.util.Map;

/**
 * Asks the room owner to make a member a room manager, or to take that role away when the member
 * already has it; the room's manager list is then saved.
 */
public class ManageAdminDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private final int uid;
    private final boolean isAdmin;

    public ManageAdminDialog(Context context, int uid) {
        super(context);
        this.uid = uid;
        // A snapshot: confirming acts on this value even if the set changes while the dialog is
        // open.
        this.isAdmin = ServiceLocator2.get(MainApi.class).getTagSet().contains(uid);
        setTitle("管理设置");
        setMessage(isAdmin ? "取消该成员的管理员身份？" : "将该成员设为管理员？");
        setButton(BUTTON_POSITIVE, isAdmin ? "取消管理员" : "设为管理员", this);
        // With a null listener, the negative button only closes the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Edits a copy and sends the full set. For example, with {7, 9} and uid 9 already in it,
        // {7} is sent.
        HashSet<Integer> admins = new HashSet<>(ServiceLocator2.get(MainApi.class).getTagSet());
        if (isAdmin) {
            admins.remove(uid);
        } else {
            admins.add(uid);
        }
        ServiceLocator2.get(MainApi.class).fetchSet(admins, new AdminSaveResult(getContext(), isAdmin));
    }

    /**
     * removed carries isAdmin from click time and chooses which success text is shown.
     */
    static final class AdminSaveResult extends RoomOperationCallback<Map> {
        final boolean removed;

        AdminSaveResult(Object owner, boolean removed) {
            super(owner);
            this.removed = removed;
        }

        @Override
        public void success(Map result) {
            ToastDialogUtil.showToast(removed ? "已取消管理员" : "已设为管理员");
        }

        @Override
        public void fail(int code, String msg) {
            ToastDialogUtil.showToastWithCode("操作失败", code);
        }
    }
}
