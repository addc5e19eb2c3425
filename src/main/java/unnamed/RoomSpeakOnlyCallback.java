/*
 * Shows the result of the speak-only change request. Code 0 gives a success tip, and any other
 * code gives a failure tip with the number appended; for example, code 19 shows the failure text
 * followed by ":19".
 */
package unnamed;

import java.util.Map;

class RoomSpeakOnlyCallback extends ResultCallback3 {
    final RoomSpeakOnlyListener listener;

    RoomSpeakOnlyCallback(RoomSpeakOnlyListener listener, Object onPage) {
        super(onPage);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object result) {
        showSpeakOnlyResult(code, msg, (Map) result);
    }

    public void showSpeakOnlyResult(int code, String msg, Map result) {
        if (code == 0) {
            PopupHelper.showFloatTip("修改成功");
        } else {
            PopupHelper.showFloatTip("修改失败:" + code);
        }
    }
}
