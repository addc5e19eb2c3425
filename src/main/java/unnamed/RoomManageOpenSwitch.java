/*
 * Reacts to the switch by resending the room settings with desc, hostSpeakOnly and visible
 * unchanged, replacing only the value that RoomManageSeatSwitch fills from getSeatMode.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomManageFragment;

public class RoomManageOpenSwitch implements SwitchListener {

    final RoomManageFragment fragment;

    public RoomManageOpenSwitch(RoomManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(boolean isOpen) {
        // While StatsApi reports ready, the switch is set back to !isOpen, its state before the
        // change, and no request is sent.
        if (ServiceLocator2.get(StatsApi.class).isStatsReady()) {
            RoomManageFragment.getNewerAutoSpeakerSwitch(fragment).setOpen(!isOpen, false);
            ToastDialogUtil.showToast("游戏进行中，不支持修改");
            return;
        }
        // On maps to 0 and off to 1.
        ServiceLocator2.get(MainApi.class).fetchNamedPage(RoomManageFragment.getRoomInfo(fragment).getDesc(), isOpen ? 0 : 1, RoomManageFragment.getRoomInfo(fragment).getHostSpeakOnly(), RoomManageFragment.getRoomInfo(fragment).getVisible(), new RoomManageOpenCallback(this,fragment));
    }
}
