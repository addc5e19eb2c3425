/*
 * String result callback that passes each received string straight to the toast utility, which
 * shows it as a toast.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class ToastStringConsumer implements ResultCallback4<String> {
    final VoiceRoomActivity activity;

    public ToastStringConsumer(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String string) {
        ToastDialogUtil.showToast(string);
    }
}
