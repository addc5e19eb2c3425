/*
 * Saves the room's admins as the current admins joined with the members ticked in the picker, and
 * closes the picker when the server accepts.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VoiceRoomMemberFragment;

import java.util.HashSet;

/**
 * "确定" of the first-generation member picker in add-manager mode: saves the old admins plus the
 * ticked members as the room's admins, then closes the picker.
 */
public class AddManagerConfirmClickListener implements View.OnClickListener {
    final VoiceRoomMemberFragment fragment;

    public AddManagerConfirmClickListener(VoiceRoomMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VoiceRoomMemberAdapter adapter = VoiceRoomMemberFragment.getAdapter(fragment);
        if (adapter.getSelectedUids().isEmpty()) {
            ToastUtil.show("请先选择");
            return;
        }
        VoiceRoomService service = ServiceLocator.get(VoiceRoomService.class);
        // A set merges both lists, so a ticked member who is already an admin is stored once; for
        // example admins {5, 7} plus ticked {7, 9} saves {5, 7, 9}.
        HashSet<Integer> uids = new HashSet<Integer>();
        // Null admin uids means none yet; then only the ticked members are saved.
        if (service.getAdminUids() != null) {
            uids.addAll(service.getAdminUids());
        }
        uids.addAll(adapter.getSelectedUids());
        service.saveAdminUids(uids, new ResultCallback3(fragment) {
            @Override
            public void onResult(int code, String msg, Object data) {
                if (code == 0) {
                    ToastUtil.show("添加成功");
                    // The answer may arrive after the fragment is detached, hence the activity
                    // check.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().finish();
                    }
                } else {
                    ToastUtil.show(msg == null || msg.length() == 0 ? "添加失败" : msg);
                }
            }
        });
    }
}
