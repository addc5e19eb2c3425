/*
 * Result callback for a team update. It logs the code, hides loading and goes back if the fragment
 * still has an activity. It then toasts success on code 0, or the code and message otherwise.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.CreateVoiceTeamFragment1;

// 更新队伍回调
public class UpdateVoiceTeamCallback extends ResultCallback3 {
    final CreateVoiceTeamFragment1 fragment;

    public UpdateVoiceTeamCallback(
            CreateVoiceTeamFragment1 fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        Logger2.info("CreateVoiceTeamFragment1", "更新房间返回,code="
                + code);
        ToastDialogUtil.dismissLoading();
        // A fragment already detached when the reply arrives skips the back step, but the toast
        // still shows.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();

        }
        if (code == 0) {
            ToastDialogUtil.showToast("修改房间信息成功");
        } else {
            ToastDialogUtil.showToast("修改房间信息失败,code=" + code + ",原因:" + msg);
        }

    }
}
