/*
 * Switches the microphone based on the state captured when the listener was built. State 1 calls
 * clearItem(2), logs analytics event "51" and shows the open-microphone label and icon. Any other
 * state calls clearItem(1) and shows the close-microphone label and icon. Both paths then post the
 * voice-room refresh event and close the dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.MyMicFragment;
import com.valnetec.core.CocoCoreApplication;

public class MyMicSwitchClickListener implements View.OnClickListener {
    final MyMicFragment fragment;

    /**
     * This field is final, so the next click takes the other branch only if a new listener is
     * built with the new state.
     */
    final int micState;

    public MyMicSwitchClickListener(final MyMicFragment fragment, final int micState) {
        this.fragment = fragment;
        this.micState = micState;
    }

    @Override
    public void onClick(View v) {
        if (micState == 1) {
            ServiceLocator2.get(MainApi.class).clearItem(2);
            Analytics.trackEvent(CocoCoreApplication.getAppContext(), "51");
            ToastDialogUtil.showToast("已关闭麦克风");
            MyMicFragment.getSwitchSpeakerText(fragment).setText("打开麦克风");
            MyMicFragment.getCloseMicImage(fragment).setImageResource(R.drawable.icon2_kaiqimaikefeng);
        } else {
            ServiceLocator2.get(MainApi.class).clearItem(1);
            MyMicFragment.getSwitchSpeakerText(fragment).setText("关闭麦克风");
            MyMicFragment.getCloseMicImage(fragment).setImageResource(R.drawable.icon2_guanbimaikefeng);
            ToastDialogUtil.showToast("已打开麦克风");
        }
        IndexedValue msgEvent = new IndexedValue();
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", msgEvent);
        fragment.dismiss();
    }
}
