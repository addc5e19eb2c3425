/*
 * Handles the leave-seat result. It first clears the fragment's up/down-in-progress flag and the
 * loading indicator. It then shows a success toast for code 0 or a failure toast with the code,
 * and closes the dialog in every case.
 */
package unnamed;

import com.valnetec.common.room.dialog.MyMicFragment;

import java.util.Map;

public class MyMicLeaveSeatCallback extends ResultCallback3 {
    final MyMicFragment fragment;

    public MyMicLeaveSeatCallback(final MyMicFragment fragment, final Object reference) {
        super(reference);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        showResult(code, msg, (Map) data);
    }

    public void showResult(int code, String msg, Map data) {
        MyMicFragment.setUpDownInProgress(fragment, false);
        ToastDialogUtil.dismissLoading();
        if(code == 0){
            ToastDialogUtil.showToast("下麦成功");
        } else {
            ToastDialogUtil.showToastWithCode("下麦失败",code);
        }
        fragment.dismissAllowingStateLoss();
    }
}
