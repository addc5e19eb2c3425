/*
 * Builds and holds a dialog that collects a verification message and, on OK, either adds a member
 * or sends an apply request, depending on mode. The constructor stores every request parameter and
 * inflates the view straight away, so show() can be called right after construction. The OK and
 * cancel listeners read the package-private mode, listener and dialog fields directly. Once a
 * request is sent, the dialog dismisses itself without waiting for a reply; the result arrives
 * later as a toast from the callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;

public class AddFriendDialog {
    private View contentView;
    Dialog dialog;
    private TextView titleView;
    private EditText inputEdit;
    private TextView okView;
    private TextView cancelView;
    private int roomType;
    private Context context;
    /**
     * This field is null-checked before each use, so leaving it unset is allowed.
     */
    AddFriendDialogListener listener;
    private int roomSubType;
    private String remark;
    private int sourceId;
    /**
     * Only 1 and 2 are handled. Any other value keeps the layout's own title and makes the OK
     * button do nothing.
     */
    int mode;// 类型（1：加好友 2：申请）
    private String titleText;//自定义对话框标题

    public AddFriendDialog(Context context, int mode, int sourceId, int roomType, int roomSubType, String remark, String title) {
        this.context = context;
        this.roomType = roomType;
        this.roomSubType = roomSubType;
        this.remark = remark;
        this.sourceId = sourceId;
        this.mode = mode;
        titleText = title;
        initView();
    }


    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_verify_add_friend, null);
        inputEdit = contentView.findViewById(R.id.pop4_text_et);
        titleView = contentView.findViewById(R.id.pop4_title_tv);
        if (mode == 1) {
            titleView.setText("加好友");
        } else if (mode == 2) {
            titleView.setText(titleText);
        }
        okView = contentView.findViewById(R.id.pop4_ok_tv);
        cancelView = contentView.findViewById(R.id.pop4_cancel_tv);
        cancelView.setOnClickListener(new AddFriendCancelClickListener(this));
        okView.setOnClickListener(new AddFriendOkClickListener(this));
        dialog = new Dialog(context, R.style.all_pop_dialog);
        // Asks for the soft keyboard to show when the dialog window gains focus, so the user can
        // type into the input field at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(contentView);

    }


    /**
     * Reads the input text when called and starts the apply request with a callback that later
     * clears the loading indicator. It then calls onConfirm and dismisses, so onConfirm only means
     * the request was sent, not that it succeeded.
     */
    void applyFriend() {
        ToastDialogUtil.showLoadingWithText("正在申请…", context);
        ServiceLocator2.getService(GroupApi.class).fetchGroupDetailsByKey(sourceId, ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid(), inputEdit.getText().toString(), roomType, roomSubType, remark, new ApplyFriendCallback2(this, context));
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }

    /**
     * Same order as applyFriend, but it goes through ContactService.addMember and does not pass
     * the current user's uid.
     */
    void addMember() {
        ToastDialogUtil.showLoadingWithText("正在添加，请稍候…", context);
        ServiceLocator2.getService(ContactService.class).addMember(sourceId, inputEdit.getText().toString(), roomType, roomSubType, remark, new AddMemberCallback2(this, context));
        if (listener != null) {
            listener.onConfirm();
        }
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
