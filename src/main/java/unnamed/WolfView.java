/*
 * The abstract methods are what the screen implements, and the default methods map the presenter's
 * names onto them with the arguments in unchanged order. Several presenter names collapse onto one
 * screen call. highlightSeat and updateSpeakingPlayer both become setSeatSpeaking(seatNo, true).
 * exitRoom and backToHost both become closeView. So the screen cannot tell which presenter name
 * was used.
 */
package unnamed;

import java.util.List;

/**
 * The wolf room screen (WolfActivity) as its presenter drives it. The presenter's names are
 * defaults over the screen's own. Seat numbers here are 0-based indexes.
 */
public interface WolfView {
    void updateSeat(int seatNo, WolfSeatInfo seatInfo, WolfGameStage stage, int ownerSeatNo, WolfSeatInfo selfSeatInfo);

    /** Flies the avatar of a player who just sat down to his seat. */
    void onSeatAvatarReady(int seatNo, String avatarUrl);

    /** The speaking countdown ring moves from resetSeatNo to seatNo. */
    void updateSeatCountdown(int seatNo, int resetSeatNo, long totalTime, long endTime);

    void setSeatSpeaking(int seatNo, boolean speaking);

    void showGiftAnimation(int fromSeatNo, int toSeatNo, String animationStyle, String effectCode, String headImageUrl);

    void postBarrage(BarrageMessage barrage);

    void updateChatList(List<ChatMessage> recordList);

    void showPrepareState(boolean self);

    void showDayScene();

    void showNightScene();

    void showRoleTurn(boolean self, int currentRoleCode);

    void showWitchTurn();

    void showProphetTurn();

    void updateActionPhase(boolean self);

    void showVotePhase(boolean self);

    void resetDayScene();

    void showAnnouncementWithRound(int totalRound, int timeLeft, String announce, int dayRemark);

    void showPrepareStage(boolean self);

    void showAdjustPosture(boolean canStart);

    void showGameStage(WolfGameStage preState);

    void updateGameStage(WolfGameStage currentState, boolean self, boolean isControl);

    void updateSpeakState(boolean self, boolean isMuted);

    void hideAbstentionButton();

    void resetAbstention();

    void playPrivilegeTask(EnterPrivilegeInfo taskInfo, boolean isShowEffect);

    void showObserverCount(int count);

    void setSpeakMode(int mode);

    void setSelfRole(int role, int seatNo);

    void showRobRole(List<WolfRobRoleInfo> list, int timeLeft);

    void showRoleConfirm(int role, int countDownTime, int seatNo);

    void showResult(int winTeam, List<WolfResultInfo> resultArrayList, int seatNo, int countDownTime);

    void closeView();

    void addBroadcast(BroadcastInfo broadcastInfo);

    void updateSpeakButtons(boolean self, boolean canSpeak);

    void setStartVisible(boolean visible);

    // The presenter's names.

    default void showChatMessages(List<ChatMessage> messages) { updateChatList(messages); }

    default void showBarrage(BarrageMessage barrage) { postBarrage(barrage); }

    /**
     * Selection reuses the speaking highlight: selected goes straight to setSeatSpeaking, so a
     * selected seat and a speaking seat are drawn the same way.
     */
    default void showSeatSelection(int seatNo, boolean selected) { setSeatSpeaking(seatNo, selected); }

    /**
     * Only ever switches the highlight on. Turning it off takes setSeatSpeaking or
     * showSeatSelection with false.
     */
    default void highlightSeat(int seatNo) { setSeatSpeaking(seatNo, true); }

    default void updateSpeakingPlayer(int seatNo) { setSeatSpeaking(seatNo, true); }

    /**
     * lastSeatNo becomes resetSeatNo. For example, updateFrontPos(4, 3, 60000, end) moves the
     * countdown ring from seat 3 to seat 4.
     */
    default void updateFrontPos(int seatNo, int lastSeatNo, long totalTime, long endTime) {
        updateSeatCountdown(seatNo, lastSeatNo, totalTime, endTime);
    }

    default void showReady(boolean seated) { showPrepareState(seated); }

    default void showRoles(List<WolfRobRoleInfo> roles, int timeLeft) { showRobRole(roles, timeLeft); }

    /** Shows the player's role card (again, with no countdown when timeLeft is 0). */
    default void updateSpeakInfo(int role, int timeLeft, int seatNo) { showRoleConfirm(role, timeLeft, seatNo); }

    /**
     * Resets only the abstention state, not the seats or the scene.
     */
    default void resetView() { resetAbstention(); }

    default void showWolfMurder(boolean self, int roleCode) { showRoleTurn(self, roleCode); }

    default void showPoisonChoice() { showWitchTurn(); }

    default void showVerifyChoice() { showProphetTurn(); }

    /** The witch and prophet act at night. */
    default void endWitchOp() { showNightScene(); }

    /**
     * The hunter's turn uses the generic action phase view rather than a call of its own.
     */
    default void showHunterOp(boolean self) { updateActionPhase(self); }

    default void setSpeaking(boolean self, boolean muted) { updateSpeakState(self, muted); }

    default void showVote(boolean self) { showVotePhase(self); }

    /**
     * The testament reuses the speak buttons, with canSpeak passed straight through.
     */
    default void showTestament(boolean self, boolean canSpeak) { updateSpeakButtons(self, canSpeak); }

    default void endTestament() { resetDayScene(); }

    /**
     * Positions map one to one, so playerCount lands in dayRemark. For example, updateStatus(3,
     * 30, text, 8) becomes showAnnouncementWithRound(3, 30, text, 8).
     */
    default void updateStatus(int day, int timeLeft, String message, int playerCount) {
        showAnnouncementWithRound(day, timeLeft, message, playerCount);
    }

    default void updateSeatIndex(int role, int seatNo) { setSelfRole(role, seatNo); }

    /**
     * No timing is added here; the call forwards directly to updateGameStage.
     */
    default void showGameStageTimed(WolfGameStage stage, boolean self, boolean isControl) {
        updateGameStage(stage, self, isControl);
    }

    default void showWeakSpectatorsHint(int count) { showObserverCount(count); }

    default void showBroadcast(BroadcastInfo info) { addBroadcast(info); }

    default void showGiftEffect(int fromSeatNo, int toSeatNo, String animationStyle, String effectCode, String headImageUrl) {
        showGiftAnimation(fromSeatNo, toSeatNo, animationStyle, effectCode, headImageUrl);
    }

    /**
     * Ends in closeView, just as backToHost does.
     */
    default void exitRoom() { closeView(); }

    /** Leaving the room from the exit dialog. */
    default void backToHost() { closeView(); }
}
