/*
 * Resends the room settings with the current desc, seat mode and hostSpeakOnly, replacing only the
 * visibility slot: 0 when the switch is on, 1 when it is off.
 */
package unnamed;

import com.valnetec.common.room.dialog.RoomManageFragment;

public class RoomManageSeatSwitch implements SwitchListener
{
    final RoomManageFragment fragment;

    public RoomManageSeatSwitch(RoomManageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(boolean isOpen)
    {
        // Unlike RoomManageOpenSwitch, no in-game check is made first.
        ServiceLocator2.get(MainApi.class).fetchNamedPage(RoomManageFragment.getRoomInfo(fragment).getDesc(), RoomManageFragment.getRoomInfo(fragment).getSeatMode(), RoomManageFragment.getRoomInfo(fragment).getHostSpeakOnly(), isOpen ? 0 : 1, new RoomManageSeatCallback(this, fragment));
    }
}
