package unnamed;

import android.widget.ImageView;

/**
 * What the wolf room screen asks of its presenter (WolfPresenterImpl). pause() attaches the
 * presenter to the game's events and resume() detaches it (LifecycleAwarePresenter); the screen's
 * names are defaults over the presenter's own. Seat numbers sent to the server are 1-based.
 */
public interface WolfPresenter extends RoomDataSource {
    void onSeatClicked(int index);

    /** Asks the server for the whole game (werewolf.req_game_info). */
    void loadSeatInfo();

    /** Seat operations: 1 sit down, 3 ready, 4 cancel ready, 5 leave the seat. */
    void onSeatAction(int action, int seatNum);

    void onSpeakRequest();

    void onSpeakRefresh();

    void onSeatVote(int action, int seatNum);

    /** The barrage/chat input. */
    void showMenu();

    void toggleBarrage(ImageView view);

    void onSeatTarget(int index);

    boolean canSpeak();

    void disableSpeak();

    ActionQueue getRoomListener();

    void showExitDialog();

    void showDisconnectDialog();

    /** The room menu. */
    void showMenuPop();

    void setRoomCover(String path);

    /** Whether the user's own enter-room privilege effect is shown when it comes. */
    void putSelfPrivilege(boolean show);

    // The screen's names.

    /** Attaches to the game and loads it. */
    default void start() {
        pause();
        loadSeatInfo();
    }

    default void destroy() {
        resume();
    }

    default void requestExit() { showExitDialog(); }

    default void stopSpeaking() { disableSpeak(); }

    default void seatOperate(int action, int seatNum) { onSeatAction(action, seatNum); }

    /** Votes; any action but 1 is an abstention. */
    default void gameOperate(int action, int seatNum) { onSeatVote(action, seatNum); }

    /** The game's sponsor opens (2) or closes (1) the players' mics: werewolf.speaker_mic_op. */
    default void setSpeakPermission(int mode) {
        ServiceLocator2.get(WolfGameModel.class).requestSpeakerMicOp(mode, new DefaultResultHandler<Void>(self()));
    }

    /** The start button: werewolf.req_start_game. */
    default void onSeatInfoRequest() {
        ServiceLocator2.get(WolfGameModel.class).requestStartGame(new DefaultResultHandler<Void>(self()));
    }

    default int getSelfUid() { return getUserId(); }

    /** The presenter also plays the room's privilege effects. */
    default WolfPresenter getPrivilegeControl() { return this; }

    default void uploadImage(String path) { setRoomCover(path); }

    Object self();
}
