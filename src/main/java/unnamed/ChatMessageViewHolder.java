/*
 * Holds the views of one chat message row, looked up by id from the row view once at construction.
 * Every canShow method returns true here. Because the class and its methods are not final, a
 * subclass can override them, and bindViews, to hide parts of the row or bind further views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.common.R;

public class ChatMessageViewHolder {
    public ViewGroup root;

    public TextView  sendTimeText;

    public ImageView headImage;

    public TextView  headLevelText;

    public ImageView headMaskImage;

    public ViewGroup nameLayout;

    public TextView  nickNameText;

    public ImageView vestImage;

    public ImageView roleImage;

    public TextView micPhoneText;

    public ProgressBar sendProgress;

    public ImageView sendFailureImage;

    public View extraSpace;

    public View bottomMarginSpace;

    private View itemView;

    /**
     * bindViews runs inside the constructor, so an override in a subclass executes before that
     * subclass's own field initializers.
     */
    public ChatMessageViewHolder(View itemView) {
        this.itemView = itemView;
        this.bindViews();
    }

    /**
     * The cast is unchecked. If the target field's type does not match the view in the layout, a
     * ClassCastException occurs at the assignment.
     */
    protected <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    /**
     * An id absent from the inflated layout leaves its field null.
     */
    protected void bindViews() {
        sendTimeText = findView(R.id.chat_msg_send_time);
        headImage = findView(R.id.chat_head_user_head);
        headLevelText = findView(R.id.chat_head_user_level);
        headMaskImage = findView(R.id.chat_head_user_mask);
        nameLayout = findView(R.id.chat_name_layout);
        nickNameText = findView(R.id.chat_name_nick_name);
        vestImage = findView(R.id.chat_name_vest_image);
        roleImage = findView(R.id.chat_name_role_image);
        micPhoneText = findView(R.id.chat_name_mic_phone_image);
        sendProgress = findView(R.id.chat_msg_send_progress);
        sendFailureImage = findView(R.id.chat_msg_send_failure_image);
        bottomMarginSpace = findView(R.id.chat_msg_bottom_margin_space);
    }

    public boolean canShowSendTime() {
        return true;
    }

    public boolean canShowHead() {
        return true;
    }

    public boolean canShowLevel() {
        return true;
    }

    public boolean canShowNameLayout() {
        return true;
    }

    public boolean canShowVest() {
        return true;
    }

    /**
     * 角色
     */
    public boolean canShowRole() {
        return true;
    }

    /**
     * 房间麦序
     */
    public boolean canShowMic() {
        return true;
    }

    /**
     * 显示发送进度条
     */
    public boolean canShowProgress() {
        return true;
    }

    /**
     * 显示发送失败
     */
    public boolean canShowFailure() {
        return true;
    }


}
