package unnamed;

import android.view.View;

import com.valnetec.common.room.widget.EnergyBarLayout;

/**
 * The room owner taps the egg shell on the energy bar: the egg is sent to be broken; the room
 * then gets the breaking-egg event that opens the egg dialog.
 */
public class EggClickListener implements View.OnClickListener {
    final EnergyBarLayout layout;

    public EggClickListener(EnergyBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        VoiceRoomInfo roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
        if (roomInfo != null) {
            ServiceLocator2.get(ActivityManager2.class).requestSendEggToBroken(
                    EnergyBarLayout.getPresenter(layout).getOwnerUid(), roomInfo.getRid(), new EggSendResult(layout));
        }
    }

    static final class EggSendResult extends ResultCallback3<java.util.Map> {
        EggSendResult(Object owner) {
            super(owner);
        }

        @Override
        public void onResult(int code, String msg, java.util.Map data) {
            if (code != 0) {
                ToastDialogUtil.showToastWithCode(msg, code);
            }
        }
    }
}
