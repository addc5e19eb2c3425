package unnamed;

import android.support.v4.app.FragmentActivity;

import com.valnetec.common.rooms.head.GameRoomHeadView;

/**
 * The presenter of a game room's head: the room head presenter's seat handling for the five
 * game room seats.
 */
public class GameRoomPresenter extends RoomHeadPresenter2 implements RoomMarkerInterface {

    public GameRoomPresenter(FragmentActivity activity, GameRoomHeadView view) {
        super(activity, view);
    }
}
