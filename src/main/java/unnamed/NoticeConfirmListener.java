/*
 * Chooses one of two paths for the confirm click, then dismisses the fragment either way. A
 * confirm listener set on the fragment takes the click unchanged. Without one, the trimmed text
 * may be saved through MainApi.modifyRoomInfo, and NoticeSaveResult reports the outcome as a
 * toast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.voice.fragment.ModifyRoomNoticeFragment;

/**
 * Confirms the notice: a caller's own confirm listener gets it (room creation); otherwise the
 * room's notice is saved when it changed.
 */
public class NoticeConfirmListener implements View.OnClickListener {
    final ModifyRoomNoticeFragment fragment;
    final VoiceRoomInfo roomInfo;

    public NoticeConfirmListener(ModifyRoomNoticeFragment fragment, VoiceRoomInfo roomInfo) {
        this.fragment = fragment;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener confirm = ModifyRoomNoticeFragment.getConfirmListener(fragment);
        if (confirm != null) {
            confirm.onClick(v);
        } else {
            String notice = fragment.getNotice().trim();
            // No request goes out when roomInfo is null or the trimmed text equals the current
            // title, for example an unchanged notice with spaces added.
            if (roomInfo != null && !TextUtils.equals(notice, roomInfo.getTitle())) {
                ServiceLocator2.get(MainApi.class).modifyRoomInfo(roomInfo.getRid(), notice, new NoticeSaveResult(fragment));
            }
        }
        // Runs on both paths and does not wait for the save request to answer.
        fragment.dismiss();
    }

    static final class NoticeSaveResult extends RoomOperationCallback<Boolean> {
        NoticeSaveResult(Object owner) {
            super(owner);
        }

        @Override
        public void success(Boolean result) {
            ToastDialogUtil.showToast("修改成功");
        }

        @Override
        public void fail(int code, String msg) {
            ToastDialogUtil.showToastWithCode("修改失败", code);
        }
    }
}
