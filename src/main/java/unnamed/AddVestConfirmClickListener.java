/*
 * Gives each member ticked in the picker the vest type the fragment was opened with, and closes
 * the picker when the server accepts.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * "确定" of the first-generation member picker in vest mode: gives the ticked members the vest
 * type the picker was opened for, then closes the picker.
 */
public class AddVestConfirmClickListener implements View.OnClickListener {
    final VoiceRoomMemberFragment fragment;

    public AddVestConfirmClickListener(VoiceRoomMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VoiceRoomMemberAdapter adapter = VoiceRoomMemberFragment.getAdapter(fragment);
        // With nothing ticked no request is sent; only a prompt shows.
        if (adapter.getSelectedUids().isEmpty()) {
            ToastUtil.show("请先选择");
            return;
        }
        // The ticked uids are copied into a new list; unlike the admin picker, existing vest
        // holders are not merged in.
        List<Integer> uids = new ArrayList<Integer>(adapter.getSelectedUids());
        ServiceLocator.get(VoiceRoomService.class).addVestMembers(VoiceRoomMemberFragment.getVestType(fragment), uids,
                new ResultCallback3(fragment) {
                    @Override
                    public void onResult(int code, String msg, Object data) {
                        if (code == 0) {
                            ToastUtil.show("设置成功");
                            // The answer may come after the fragment is detached, hence the check;
                            // a failure keeps the picker open.
                            if (fragment.getActivity() != null) {
                                fragment.getActivity().finish();
                            }
                        } else {
                            ToastUtil.show(msg == null || msg.length() == 0 ? "设置失败" : msg);
                        }
                    }
                });
    }
}
