/*
 * On click, reads the current room's id from the MainApi settings, shows a loading indicator and
 * fires the request through ConfigApi; LuckyBagSendCallback hides the loader and handles the
 * outcome.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.SendLuckyBagActivity;

public class LuckyBagSendClick implements View.OnClickListener {
    final SendLuckyBagActivity activity;

    public LuckyBagSendClick(SendLuckyBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VoiceRoomInfo vri = ServiceLocator2.get(MainApi.class).getSettings();
        activity.showLoading("");
        ServiceLocator2.get(ConfigApi.class).fetchConfigList(vri.getRid(), new LuckyBagSendCallback(this, activity));
    }
}
