/*
 * Drives the werewolf game room screen: it turns game-model stage changes, seat updates and room
 * events into calls on WolfView, and turns seat taps, speaking, barrage and room-setting requests
 * into WolfGameModel and MainApi calls. Many event listeners do not touch the view directly; they
 * enqueue refreshSeats or updateGameStatus on actionQueue, so seat redraws and stage messages run
 * through one queue in the order they arrived. A seat tap goes first through onSeatClicked, which
 * checks owner or host rights, lock and emptiness, then through executeSeatAction, which picks a
 * role action by game stage and sends it with a 1-based seat number, limited to one call per
 * second for each action type. Shared state includes seatMask for mic-order highlighting,
 * lastFrontPos for the designated speaker, the canSpeak and micOn speaking flags, and the barrage
 * switch.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valnetec.common.R;
import com.valnetec.common.game.wolf.WolfMenuPop;
import com.valnetec.common.game.wolf.WolfSeatOperationDialog;
import com.valnetec.common.game.wolf.WolfUserInfoDialog;
import com.valnetec.common.room.dialog.DisconnectExitFragment;
import com.valnetec.common.room.dialog.ExitRoomFragment;
import com.valnetec.common.ui.dialog.InputFragment;

import java.util.List;

public class WolfPresenterImpl extends VoiceRoomPresenter implements WolfPresenter {

    /**
     * Used for its support fragment manager, which every dialog and fragment in this class is
     * shown with, and as the context for loading toasts and activity-bound result handlers.
     */
    final FragmentActivity activity;
    WolfView view;
    /**
     * Taken from ServiceLocator2 in the constructor; it supplies stage, seats, countdown and role
     * data, and every game command goes through it.
     */
    WolfGameModel gameModel;
    final MainApi roomManager;
    /**
     * Holds pending seat refreshes, stage updates and result popups; getRoomListener hands this
     * same instance to callers, and onResume clears it.
     */
    ActionQueue actionQueue;
    InputFragment inputFragment;
    /**
     * While true, incoming barrage messages are dropped instead of shown.
     */
    boolean isPaused = false;
    /**
     * Toggled by toggleBarrage; sendBarrage reads it only on its branch for dead or unseated
     * users.
     */
    boolean barrageClosed = false;

    /**
     * Fields hold each listener lambda, so registerEvents and unregisterEvents pass the same
     * instance for a key and unregistering can match it.
     */
    private EventListener barrageListener = (sender, data) -> {
        if (isPaused)
            return;
        BarrageMessage barrage = (BarrageMessage) data;
        view.showBarrage(barrage);
    };

    /**
     * Both chat-history events redraw the whole message list straight away instead of going
     * through actionQueue.
     */
    private EventListener newVtMessageListener = (sender, data) -> refreshPlayerList();

    private EventListener vtMessageListUpdatedListener = (sender, data) -> refreshPlayerList();

    /**
     * The popup is queued so it appears after any seat or stage updates already waiting; the event
     * payload is passed on as the fourth argument unchanged.
     */
    private EventListener gameResultListener = (sender, data) -> actionQueue.enqueue(() -> view.showResult(gameModel.getWinner(), gameModel.getGameResults(), gameModel.getMySeat(), (Integer) data));

    /**
     * Last speak permission reported by the speak-mic event. canSpeak() returns it, and entering
     * the VOTE stage sets it back to true.
     */
    boolean canSpeak = true;

    private EventListener speakMicChangedListener = (sender, data) -> {
        // A null payload leaves the stored permission unchanged.
        final Boolean canSpeak = (Boolean) data;
        if (canSpeak == null)
            return;
        this.canSpeak = canSpeak;
        // Matches the SURVIVAL_SPEAK branch of updateGameStatus: when a dead or unseated user is
        // granted speech during that stage, the view's speaking state is set with the same
        // arguments.
        if (isActionDisabled() && canSpeak && gameModel.getStage() == WolfGameStage.SURVIVAL_SPEAK) {
            view.setSpeaking(false, true);
        }
    };

    private EventListener spectatorsChangedListener = (sender, data) -> view.showWeakSpectatorsHint((Integer) data);

    /**
     * The payload is ignored; any kick event leads to a full queued seat refresh.
     */
    private EventListener<Integer> kickSeatListener = (sender, data) -> actionQueue.enqueue(() -> refreshSeats());

    /**
     * Negative or null indexes are ignored, so the highlighted speaker only moves to a real seat.
     */
    private EventListener<Integer> speakIndexChangeListener = (sender, data) -> {
        Integer index = data;
        if (index != null && index >= 0)
            view.updateSpeakingPlayer(index);
    };
    /**
     * Starts at -1 so the first computed mask always differs from it and forces a full redraw,
     * since a real mask is never negative unless bit 31 is set.
     */
    private volatile int seatMask = -1;//最低位0号位，依次递增。1表示处于麦序，否则不处于

    // 麦序中的用户列表变化时更新座位的选中状态
    private IdListCallback roomListener = speakers -> updateSeatSelection(speakers);

    // 各类座位操作的上次执行时间，用于限制操作频率
    volatile long lastWolfKillTime = 0L;
    /**
     * Each action type has its own timestamp, so a vote does not throttle a later prophet check
     * and the other way round.
     */
    volatile long lastWitchTime = 0L;
    volatile long lastProphetTime = 0L;
    volatile long lastHunterTime = 0L;
    volatile long lastVoteTime = 0L;

    /**
     * Builds a bitmask of seats whose users are in the mic order and redraws only the seats whose
     * bit changed. Example: old mask 0b0101 (seats 0 and 2), new mask 0b0110 (seats 1 and 2); the
     * XOR is 0b0011, so seat 0 is redrawn unselected and seat 1 selected, while seat 2 is left
     * alone.
     */
    private void updateSeatSelection(List<Integer> selected) {
        int mask = 0;
        if (selected != null && !selected.isEmpty()) {
            for (Integer uid : selected) {
                // Null and non-positive ids are skipped, so placeholder entries never light a
                // seat.
                if (uid == null || uid <= 0)
                    continue;
                //未开启自己的扬声器时过滤自己在麦序的情况
                if (!micOn && uid == ServiceLocator2.get(UserManager.class).getCurrentUid()) {
                    // With the user's own speaker off, their own seat never shows as selected even
                    // if the mic order lists them.
                    continue;
                }
                // Users with no seat give a negative index and add no bit.
                int seatPos = gameModel.getSeatIndexOf(uid);
                if (seatPos >= 0) {
                    mask = BitUtil.setBit(mask, seatPos, 1);
                }
            }
        }
        //判断是否需要触发界面更新
        if (mask != seatMask) {
            // On the first change seatMask is still -1; passing -1 on, with all bits set, marks
            // every seat as changed so each one is drawn from the new mask.
            final int oldMask = seatMask == -1 ? -1 : seatMask ^ mask;//前后mask异或结果
            seatMask = mask;//记录新麦序状态
            // Final copies let the UI-thread runnable use this call's masks even if seatMask is
            // replaced before it runs.
            final int newMask = mask;
            //回到主线程执行
            runOnUiThread(() -> {
                //更新seat选中状态
                for (int seatPos = 0; seatPos < gameModel.getSeats().size(); seatPos++) {
                    // Seats past the end of the current seat list are never visited, whatever bits
                    // the mask holds.
                    boolean hasChange = BitUtil.getBit(oldMask, seatPos) == 1;
                    if (hasChange) {
                        boolean isNew = BitUtil.getBit(newMask, seatPos) == 1;
                        view.showSeatSelection(seatPos, isNew);
                    }
                }
            });
        }
    }

    public void showSeatAction(int index) {
        view.highlightSeat(index);
    }

    /**
     * Builds the status-bar text for the new stage, shows the stage's panel, and posts game
     * messages with sendMessage. Whatever message ends up as is passed to updateStatus at the end,
     * together with day, countdown and phase; stages not listed leave it empty.
     */
    private void updateGameStatus(WolfGameStage state) {
        Logger2.info("WolfPresenterImpl", "updateGameStatus: " + state.getCode());
        int myRole = gameModel.getMyRoleCode();
        boolean isDead = gameModel.isDead();

        String message = "";
        if (state.equals(WolfGameStage.PREPARE)) {//准备阶段
            // mySeat is -1 when the user has no seat, so spectators and seated players get
            // different prompts.
            message = gameModel.getMySeat() == -1 ? "游戏即将开始" : "请调整姿势准备游戏吧";
            view.showReady(gameModel.isSeated(getUserId()));
            sendMessage("游戏即将开始，请准备...");

        } else if (state.equals(WolfGameStage.ROB_IDENTITY)) {//抢身份牌阶段
            message = "正在分配身份牌";
            // Role cards are offered only to seated users, and only when the model has a non-empty
            // list; resetView runs either way.
            if (gameModel.getMySeat() != -1) {
                List<WolfRobRoleInfo> robRoles = gameModel.getRobRoles();//可选身份牌
                int left = gameModel.getCountdown();

                if (robRoles != null && robRoles.size() != 0) {//有可选身份牌
                    view.showRoles(robRoles, left);
                }
            }
            view.resetView();
            sendMessage("游戏开始了");

        } else if (state.equals(WolfGameStage.NIGHTFALL)) {//夜晚降临阶段
            message = "游戏即将开始";
            int role = gameModel.getMyRoleCode();
            int left = gameModel.getCountdown();
            int seatIndex = gameModel.getMySeat();
            // Speaking info is updated only for seated users.
            if (seatIndex != -1)
                view.updateSpeakInfo(role, left, seatIndex);
            view.resetView();

        } else if (state.equals(WolfGameStage.WOLF_MURDER)) {//狼人持刀阶段
            view.showWolfMurder(isActionDisabled(), myRole);
            if (myRole == WolfRole.WOLF.getCode()) {
                message = isDead ? "您已死亡，无需操作" : "请选择要杀的人";
            } else {
                message = "狼人正在行动";
            }

            int day = gameModel.getDay();
            // Night label from the day counter: day 2 gives the first-night label, and for day
            // above 2 the night number is (day + 1) / 2, so day 3 and day 4 both give night 2 and
            // day 5 gives night 3. Day 1 leaves the label empty, which sendMessage ignores.
            String msg = (day == 2) ? "首夜" : "";
            msg = day > 2 ? String.format("第[%d]天，夜晚", (day + 1) / 2) : msg;
            sendMessage(msg);
            int phase = gameModel.getPhase();
            // Phases 6 and 7 post the wolves-and-witch line, 8 to 10 the wolves-witch-prophet
            // line; any other phase posts nothing extra.
            switch (phase) {
                case 6:
                case 7:
                    msg = "狼人、女巫 正在行动";
                    sendMessage(msg);
                    break;
                case 8:
                case 9:
                case 10:
                    msg = "狼人、女巫、预言家 正在行动";
                    sendMessage(msg);
                    break;
            }

        } else if (state.equals(WolfGameStage.WITCH_PROPHET_OP)) {//预言家、女巫操作阶段
            int phase = gameModel.getPhase();
            // A living witch or prophet gets an action panel; a dead one gets only the no-action
            // text. Every other role gets a phase-based wait text and a sound, and endWitchOp runs
            // for every role.
            if (myRole == WolfRole.WITCH.getCode()) {//当前身份为女巫

                if (isDead) {
                    message = "您已死亡，无需操作";
                } else {
                    message = "请使用解药或毒药";
                    view.showPoisonChoice();//显示毒药和解药操作界面
                }

            } else if (myRole == WolfRole.PROPHET.getCode()) {//当前身份为预言家

                if (isDead) {
                    message = "您已死亡，无需操作";
                } else {
                    message = "请选择要查验身份的人";
                    view.showVerifyChoice();
                }
            } else {
                // Phases outside 6 to 10 keep the message empty.
                switch (phase) {
                    case 6:
                    case 7:
                        message = "女巫正在行动";
                        break;
                    case 8:
                    case 9:
                    case 10:
                        message = "预言家和女巫正在行动";
                        break;
                }
                AssetSoundPlayer player = AssetSoundPlayer.getInstance();
                player.play("wolf_sound/witch_prophet_operation.mp3");
            }
            view.endWitchOp();
        } else if (state.equals(WolfGameStage.HUNTER_OP)) {//猎人操作阶段
            view.resetView();
            message = myRole == WolfRole.HUNTER.getCode() ? "请选择要猎杀的人" : "猎人正在发动技能";

            // Only the first entry of the hunter list goes into the game message; an empty list
            // posts nothing.
            List hunterList = gameModel.getHunterList();
            if (hunterList.size() > 0) {
                sendMessage("[" + hunterList.get(0) + "]号玩家猎人，正在发动技能");
            }
            view.showHunterOp(isActionDisabled());

        } else if (state.equals(WolfGameStage.SURVIVAL_SPEAK)) {//生存玩家依次发言阶段
            // The status text stays empty unless the model has no current speaker index.
            message = gameModel.getSpeakIndex() < 0 ? "玩家正在发言" : message;
            if (isActionDisabled()) {
                view.setSpeaking(false, true);
            }
            view.resetView();
            AssetSoundPlayer player = AssetSoundPlayer.getInstance();
            player.play("wolf_sound/day_start.mp3");

        } else if (state.equals(WolfGameStage.VOTE)) {//投票阶段
            // Audience members see the voting text whether or not the model marks them dead;
            // others see the dead text when dead and the vote prompt otherwise.
            message = myRole == WolfRole.AUDIENCE.getCode() ? "投票中" : isDead ? "你已死亡，无需操作" : "请投票";
            view.showVote(isActionDisabled());
            sendMessage("发言完毕，开始投票");
            // Entering the vote stage clears any earlier ban from the speak-mic event.
            canSpeak = true;

        } else if (state.equals(WolfGameStage.TESTAMENT)) {//被投票玩家发表遗言阶段
            // Example: speak index 3 becomes display number 4; if the user's seat index is 3,
            // mySeat + 1 is also 4 and the user gets their own last-words prompt. An index of -1
            // becomes 0 and gives the generic text without posting a game message.
            int index = gameModel.getSpeakIndex() + 1;//转为界面显示序号
            if (index > 0) {
                view.showTestament(index == gameModel.getMySeat() + 1, isActionDisabled());
                message = index == gameModel.getMySeat() + 1 ? "您已被投票出局，请发表遗言" : "[" + index + "]号正在发表遗言";
                sendMessage("[" + index + "]号玩家发表遗言");
            } else {
                message = "玩家正在发表遗言";
            }

            view.endTestament();

        } else if (state.equals(WolfGameStage.GAME_RESULT)) {//游戏结算阶段
            message = "游戏结算中...";
        }

        view.updateStatus(gameModel.getDay(), gameModel.getCountdown(), message, gameModel.getPhase());
        // Seat index and role are sent on every stage change, whichever branch ran.
        view.updateSeatIndex(gameModel.getMyRoleCode(), gameModel.getMySeat());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registers every event listener, starts the mic-order id listener and subscribes to stage
        // changes.
        this.registerEvents();
        this.roomManager.addIdListener(roomListener);
        this.gameModel.subscribe(new DefaultResultHandler<WolfGameStage>(self()) {
            @Override
            protected boolean onPreHandle(WolfGameStage newStage) {
                // Stage changes are queued instead of applied directly, so updateGameStatus runs
                // in line with the queued seat refreshes.
                actionQueue.enqueue(() -> updateGameStatus(newStage));
                return super.onPreHandle(newStage);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the registrations made in onPause, then clears actionQueue, dropping any refresh
        // or popup not yet run.
        unregisterEvents();
        roomManager.removeIdListener(roomListener);
        actionQueue.clear();
    }

    /**
     * Redraws every seat, works out the designated speaker, and sends the stage display that fits
     * the user's own seat.
     */
    final void refreshSeats() {
        //更新座位信息
        WolfGameStage state = gameModel.getStage();
        List<WolfSeatInfo> wolfSeatInfos = gameModel.getSeats();
        int roomOwnerId = roomManager.getSettings().getUid();//房间主uid
        int mySeat = gameModel.getSeatIndexOf(getUserId());//自己的位置
        // The user's own seat looked up by the index found for their id; the comparison with
        // WolfSeatInfo.INSTANCE below tells the unseated case apart.
        WolfSeatInfo myInfo = gameModel.getSeat(mySeat);//自己座位信息
        int _frontPos = -1;//检测是否有两个座位同时被指定为第一位
        for (int i = 0; i < wolfSeatInfos.size(); i++) {
            WolfSeatInfo temp = wolfSeatInfos.get(i);
            view.updateSeat(i, temp, state, roomOwnerId, myInfo);
            // Seat flag 5 marks the designated speaker. If more than one seat carries it, a
            // warning is logged and the last such seat wins.
            if (temp.isSeatFlag(5)) {//指定发言人
                if (_frontPos != -1) {
                    Logger2.warn("WolfPresenterImpl", String.format("有重复被指定的麦位：frontPos = %s,curr = %s", _frontPos, i));
                }
                _frontPos = i;
            }
        }
        // updateFrontPos runs only when the speaker seat changes, and it gets the new and old
        // positions plus the two entries of getSeatTimes. -1 means no seat is designated.
        if (_frontPos != lastFrontPos) {
            long[] frontTime = gameModel.getSeatTimes();
            view.updateFrontPos(_frontPos, lastFrontPos, frontTime[0], frontTime[1]);
            lastFrontPos = _frontPos;
        }

        // When the user's seat info is the shared INSTANCE value, only the plain stage is shown;
        // otherwise the timed version also gets seat flag 0 and whether the user is the sponsor.
        if (myInfo.equals(WolfSeatInfo.INSTANCE)) {
            //发送当前界面对应的状态
            view.showGameStage(state);
        } else {
            //发送当前界面对应的状态，根据存活状况决定显示文字
            view.showGameStageTimed(state, myInfo.isSeatFlag(0), gameModel.isSelfSponsor());
        }
    }

    /**
     * There are 19 event keys here, and unregisterEvents lists the same 19 with the same listener
     * fields; a key added to one list must also be added to the other.
     */
    private void registerEvents() {
        EventManager.getInstance().register("WolfEvent.SEAT_INFO_UPDATE", seatInfoUpdateListener);
        EventManager.getInstance().register("WolfEvent.WOLF_BARRAGE", barrageListener);
        EventManager.getInstance().register("WolfEvent.WOLF_GAME_STATE_UPDATE", gameStateUpdateListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", newVtMessageListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED", vtMessageListUpdatedListener);
        EventManager.getInstance().register("WolfEvent.WOLF_GAME_RESULT", gameResultListener);
        EventManager.getInstance().register("WolfEvent.WOLF_SPECTATORS_CHANGED", spectatorsChangedListener);
        EventManager.getInstance().register("WolfEvent.WOLF_SPEAK_MIC_CHANGED", speakMicChangedListener);
        EventManager.getInstance().register("WolfEvent.KICK_SEAT_WITH_SELF", kickSeatListener);
        EventManager.getInstance().register("WolfEvent.WOLF_ON_SPEAK_INDEX_CHANGE", speakIndexChangeListener);
        EventManager.getInstance().register("WolfEvent.WOLF_VOTE_RESULT", voteResultListener);
        EventManager.getInstance().register("TYPE_NOTIFY_BROADCAST_MESSAGE..VoiceTeamEvent.com.coco.core.manager.event", broadcastListener);
        EventManager.getInstance().register("WolfEvent.WOLF_HUNTER_OP_RESULT", hunterOpResultListener);
        EventManager.getInstance().register("WolfEvent.WOLF_SPONSOR_CHANGED", sponsorChangedListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusUpdatedListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GIFT_EVENT_PUSH", giftEventListener);
        EventManager.getInstance().register("WolfEvent.WOLF_NOTIFY_SELF_SIT_IN_SEAT", selfSitInSeatListener);
        EventManager.getInstance().register("WolfEvent.WOLF_DEATH_INFO", deathInfoListener);
        EventManager.getInstance().register("TYPE_NOTIFY_DISPLAY_ENTER_ROOM_PRIVILEGE.VoiceTeamEvent.com.coco.core.manager.event", enterRoomPrivilegeListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("WolfEvent.SEAT_INFO_UPDATE", seatInfoUpdateListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_BARRAGE", barrageListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_GAME_STATE_UPDATE", gameStateUpdateListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", newVtMessageListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED", vtMessageListUpdatedListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_GAME_RESULT", gameResultListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_SPECTATORS_CHANGED", spectatorsChangedListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_SPEAK_MIC_CHANGED", speakMicChangedListener);
        EventManager.getInstance().unregister("WolfEvent.KICK_SEAT_WITH_SELF", kickSeatListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_ON_SPEAK_INDEX_CHANGE", speakIndexChangeListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_VOTE_RESULT", voteResultListener);
        EventManager.getInstance().unregister("TYPE_NOTIFY_BROADCAST_MESSAGE..VoiceTeamEvent.com.coco.core.manager.event", broadcastListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_HUNTER_OP_RESULT", hunterOpResultListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_SPONSOR_CHANGED", sponsorChangedListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", statusUpdatedListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GIFT_EVENT_PUSH", giftEventListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_NOTIFY_SELF_SIT_IN_SEAT", selfSitInSeatListener);
        EventManager.getInstance().unregister("WolfEvent.WOLF_DEATH_INFO", deathInfoListener);
        EventManager.getInstance().unregister("TYPE_NOTIFY_DISPLAY_ENTER_ROOM_PRIVILEGE.VoiceTeamEvent.com.coco.core.manager.event", enterRoomPrivilegeListener);
    }

    /**
     * Reads the chat history again on every call and hands the whole list to the view.
     */
    final void refreshPlayerList() {
        List<ChatMessage> messages = ServiceLocator2.get(MainApi.class).getChatHistory();
        view.showChatMessages(messages);
    }


    /**
     * Null or empty text is not added, so stage branches can pass an empty label without a check.
     */
    public void sendMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            gameModel.addMessage(message);
        }
    }


    /**
     * The user's own seat, role and flags are looked up from their id, but routing depends on the
     * clicked seat: owners and hosts may manage empty seats before the game, other users may take
     * an empty unlocked seat, and any occupied seat goes on to executeSeatAction.
     */
    @Override
    public void onSeatClicked(int index) {
        WolfSeatInfo seatInfo = gameModel.getSeat(index);
        boolean isDeadSeat = seatInfo.isSeatFlag(1);//是否为死亡座位
        WolfGameStage state = gameModel.getStage();
        int userId = getUserId();
        // An id of zero or below never counts as room owner, even if the room settings hold the
        // same value.
        boolean isRoomOwner = (userId > 0 && roomManager.getSettings().getUid() == userId);//true为房主
        boolean isEmptySeat = (seatInfo.getUid() == -1);//true为空座位
        WolfSeatInfo info = gameModel.getSeat(gameModel.getSeatIndexOf(userId));//用户的座位信息
        WolfRole myRole = info.getWolfRole();//用户的身份
        Logger2.info("WolfPresenterImpl",
                String.format("clickWolfSeat,pos = %s,isSeatDead = %s,isRoomOwner = %s,isEmptySeat = %s," +
                        "isLocked = %s,Wolf.State = %s,myRole = %s", index, isDeadSeat, isRoomOwner, isEmptySeat,
                        seatInfo.isLocked(), String.valueOf(state), String.valueOf(myRole)));

        // Seat flag 2 on the user's own seat gives the same seat-management rights as owning the
        // room.
        if (isRoomOwner || info.isSeatFlag(2)) {
            if (isEmptySeat) {
                //如果此时的用户为房主/主持人，则弹出座位操作对话框
                if (state == WolfGameStage.NONE || state == WolfGameStage.PREPARE) {
                    WolfSeatOperationDialog dialog = new WolfSeatOperationDialog();
                    dialog.setSeatIndex(index);
                    dialog.setSeatInfo(seatInfo);
                    dialog.show(activity.getSupportFragmentManager(), "WolfSeatOperationDialog");
                } else {
                    ToastDialogUtil.showToast("游戏已开始，座位已锁定");//游戏中提示房主
                }
            } else {
                executeSeatAction(index, info, state);
            }
        } else {
            // For users without rights a locked seat always stops here, with wording that depends
            // on whether the game has started.
            if (seatInfo.isLocked()) {//座位锁定中
                if (state == WolfGameStage.NONE || state == WolfGameStage.PREPARE) {
                    ToastDialogUtil.showToast("座位已锁定，请联系房主解锁座位");
                } else {
                    ToastDialogUtil.showToast("游戏已开始，座位已锁定");
                }
            } else {//座位未锁定
                if (isEmptySeat) {
                    if (state == WolfGameStage.NONE || state == WolfGameStage.PREPARE) {
                        // Action 2 with the 1-based seat number asks to take the empty seat; only
                        // allowed before the game starts.
                        gameModel.sendSeatAction(2, index + 1, new DefaultResultHandler<Boolean>(self()));
                    } else {
                        // An unlocked empty seat during a game is not expected, so it is logged
                        // instead of acted on.
                        Logger2.warn("WolfPresenterImpl", "clickWolfSeat,isEmptySeat = true,state = " + state + ",游戏已开始，但座位没有锁定！");
                    }
                } else {
                    executeSeatAction(index, info, state);
                }
            }
        }
    }

    /**
     * Picks what a tap on an occupied seat does from the current stage and the user's role. In
     * stages without a role action, or for roles not acting in the current stage, it opens the
     * user-info dialog; otherwise it sends the role action with the 1-based seat number, at most
     * one per second per action type.
     */
    private void executeSeatAction(int index, WolfSeatInfo myInfo, WolfGameStage state) {

        WolfSeatInfo seatInfo = gameModel.getSeat(index);
        boolean isMyDead = myInfo.isSeatFlag(1);//我是否死亡
        boolean isSeatDead = seatInfo.isSeatFlag(1);//是否为死亡座位
        WolfRole myRole = myInfo.getWolfRole();//自己的角色
        boolean isRoomOwner = ServiceLocator2.get(MainApi.class).getSettings().getUid() == getUserId();
        // Being connected also counts as privilege here, which onSeatClicked does not check.
        boolean hasPrivilege = (isRoomOwner || myInfo.isSeatFlag(2) || isConnected());//是否有权限
        // Kicking is offered only before the game starts, with privilege, and never on the user's
        // own seat.
        boolean isKickable = (state == WolfGameStage.NONE || state == WolfGameStage.PREPARE) && hasPrivilege && seatInfo.getUid() != getUserId();

        // Gifts are hidden only for a seated user (uid above 0) in an in-game stage other than
        // SURVIVAL_SPEAK and TESTAMENT. Example: a seated player in VOTE gets no gift option,
        // while a user with no seat uid always gets it.
        boolean isShowGifts = !(myInfo.getUid() > 0 && (
                (state != WolfGameStage.NONE && state != WolfGameStage.PREPARE)
                        && (state != WolfGameStage.SURVIVAL_SPEAK)
                        && (state != WolfGameStage.TESTAMENT)
        ));

        if ((state == WolfGameStage.NONE || state == WolfGameStage.PREPARE || state == WolfGameStage.ROB_IDENTITY
                || state == WolfGameStage.NIGHTFALL || state == WolfGameStage.SURVIVAL_SPEAK
                || state == WolfGameStage.TESTAMENT || state == WolfGameStage.GAME_RESULT)) {//默认状态下，点击座位显示对应用户信息
            WolfUserInfoDialog dialog = WolfUserInfoDialog.newInstance(index, seatInfo.getUid(),
                    String.valueOf(seatInfo.getNickName()), seatInfo.getIconUrl());
            dialog.setKickable(isKickable);
            dialog.setShowGifts(isShowGifts);
            dialog.setListener(wolfDialogListener);
            dialog.show(activity.getSupportFragmentManager(), "WolfUserInfoDialog");
        } else if (state == WolfGameStage.WOLF_MURDER) {//狼人杀人阶段
            if (myRole == WolfRole.WOLF) {
                Logger2.info("WolfPresenterImpl", "clickWolfSeat executeSeatAction: 我是狼人，执行狼人杀人,isSeatDead = " + isSeatDead + ",isMyDead = " + isMyDead);
                // Dead wolves and dead targets do nothing, and no toast is shown.
                if (isSeatDead || isMyDead) {
                    return;
                }
                boolean isSelected = seatInfo.isSeatFlag(3);//目前被选中状态
                boolean isMyChoose = seatInfo.isSeatFlag(4);//自己选中此座位
                // A seat that is both selected (flag 3) and chosen by this user (flag 4) sends the
                // current selection again, marked as the current one.
                boolean selectCurrent = isSelected && isMyChoose;//弃刀操作
                // Throttle: a second tap within 1000 ms of the last accepted one only shows a
                // toast and does not update the timestamp.
                if (System.currentTimeMillis() - lastWolfKillTime >= 1000) {
                    lastWolfKillTime = System.currentTimeMillis();
                    gameModel.wolfKill(index + 1, selectCurrent, new DefaultResultHandler<Boolean>(self()));
                } else {
                    ToastDialogUtil.showToast("你操作太频繁了");
                }
            } else {
                WolfUserInfoDialog dialog = WolfUserInfoDialog.newInstance(index, seatInfo.getUid(),
                        String.valueOf(seatInfo.getNickName()), seatInfo.getIconUrl());
                dialog.setKickable(isKickable);
                dialog.setShowGifts(isShowGifts);
                dialog.setListener(wolfDialogListener);
                dialog.show(activity.getSupportFragmentManager(), "WolfUserInfoDialog");
            }
        } else if (state == WolfGameStage.WITCH_PROPHET_OP) {//预言家查验与女巫毒解药阶段
            Logger2.info("clickWolfSeat,executeSeatAction：", "我的角色是" + myRole + ",执行女巫或者预言家操作");
            if (myRole == WolfRole.WITCH) {//女巫
                boolean isMyChoose = seatInfo.isSeatFlag(3);//座位是否被选中
                boolean haveAntidote = myInfo.isSeatFlag(10);//是否有解药
                boolean havePoison = myInfo.isSeatFlag(11);//是否有毒药
                boolean isHighLight = myInfo.isSeatFlag(12);//是否已操作
                boolean isTonightKilled = seatInfo.isSeatFlag(9);//该座位玩家是否为当晚死者
                boolean isMyTonightKilled = myInfo.isSeatFlag(9);//我是否为当晚死者
                boolean isMySkill = myInfo.isSeatFlag(13);

                // The first branch whose conditions match sets opCode, so their order matters; -1
                // means none matched and nothing is sent. Example: a living witch holding poison
                // who has not acted yet taps a living seat; branches one to three fail because
                // they need her or the seat dead, branch four matches and sends 2.
                int opCode = -1;
                // A dead witch who was killed tonight may tap her own seat for action 1 while she
                // still has the antidote and has not acted (flag 12).
                if (isMyDead && seatInfo.getUid() == myInfo.getUid() && haveAntidote && !isHighLight && isMyTonightKilled) {
                    opCode = 1;
                } else if (!isMyDead && isSeatDead && haveAntidote && !isHighLight && isTonightKilled && seatInfo.getDeadReason() != 5) {
                    opCode = 1;
                } else if (isMyDead && seatInfo.getUid() != myInfo.getUid() && !isSeatDead && havePoison && !isHighLight && isMyTonightKilled) {
                    opCode = 2;
                } else if (!isMyDead && !isSeatDead && havePoison && !isHighLight) {
                    opCode = 2;
                } else if (!isMyDead && !isSeatDead && havePoison && isHighLight && isMyChoose) {
                    opCode = 3;
                } else if (!isMyDead && !isSeatDead && !havePoison && isHighLight && isMySkill && isMyChoose) {
                    opCode = 3;
                } else if (isMyDead && seatInfo.getUid() == myInfo.getUid() && !havePoison && isHighLight && !isMySkill && isMyChoose) {
                    opCode = 4;
                } else if (!isMyDead && isSeatDead && haveAntidote && isHighLight && isMyChoose) {
                    opCode = 4;
                } else if (!isMyDead && isSeatDead && !haveAntidote && isHighLight && isMyChoose && !isMySkill) {
                    opCode = 4;
                } else if (!isMyDead && !isSeatDead && !havePoison && isHighLight && isMyChoose && !isMySkill) {
                    opCode = 4;
                } else if (isMyDead && seatInfo.getUid() != myInfo.getUid() && isSeatDead && haveAntidote && isHighLight && isMyTonightKilled &&
                        isMyChoose) {
                    opCode = 4;
                }

                Logger2.info("clickWolfSeat,executeSeatAction：", String.format("执行女巫操作，position = %s,opCode = %s,isDeadSeat = %s,isSelected = %s,hasOp = %s,haveAntidote = %s,havePoison = %s", index, opCode, isSeatDead, isMyChoose, isHighLight, haveAntidote, havePoison));

                if (opCode != -1) {
                    if (System.currentTimeMillis() - lastWitchTime >= 1000) {
                        lastWitchTime = System.currentTimeMillis();
                        gameModel.witchAction(index + 1, opCode, new DefaultResultHandler<Boolean>(self()));
                    } else {
                        ToastDialogUtil.showToast("你操作太频繁了");
                    }
                }

            } else if (myRole == WolfRole.PROPHET) {//预言家
                if (isMyDead) {//操作位死亡则禁止操作
                    return;
                }
                // Flag 7 marks an already checked seat, flag 9 a seat killed tonight, and flag 6
                // on the prophet's own seat gives the right to check.
                boolean isSelected = seatInfo.isSeatFlag(7);
                boolean isTonightDead = seatInfo.isSeatFlag(9);
                boolean haveRight = myInfo.isSeatFlag(6);

                boolean isCanOperation = false;
                // A dead seat may be checked only if it died tonight; a living seat only needs to
                // be unchecked. Both need the right flag.
                if (isSeatDead && isTonightDead && !isSelected && haveRight) {
                    isCanOperation = true;
                } else if (!isSeatDead && !isSelected && haveRight) {
                    isCanOperation = true;
                }
                Logger2.info("clickWolfSeat,executeSeatAction：", String.format("执行预言家操作，position = %s,isCanOperation = %s,isDeadSeat = %s,isVerify = %s,isTonightDead = %s，haveRight = %s", index, isCanOperation, isSeatDead, isSelected, isTonightDead, haveRight));
                if (isCanOperation) {
                    if (System.currentTimeMillis() - lastProphetTime >= 1000) {
                        lastProphetTime = System.currentTimeMillis();
                        gameModel.prophetVerify(index + 1, new DefaultResultHandler<Boolean>(self()));
                    } else {
                        ToastDialogUtil.showToast("你操作太频繁了");
                    }
                }
            } else {
                WolfUserInfoDialog dialog = WolfUserInfoDialog.newInstance(index, seatInfo.getUid(),
                        String.valueOf(seatInfo.getNickName()), seatInfo.getIconUrl());
                dialog.setKickable(isKickable);
                dialog.setShowGifts(isShowGifts);
                dialog.setListener(wolfDialogListener);
                dialog.show(activity.getSupportFragmentManager(), "WolfUserInfoDialog");
            }
        } else if (state == WolfGameStage.HUNTER_OP) {//猎人操作阶段
            if (myRole == WolfRole.HUNTER) {
                boolean haveRight = myInfo.isSeatFlag(15);//自己的技能
                boolean isSelected = seatInfo.isSeatFlag(3);//猎杀选中状态
                // Only two cases act: a living, unselected seat while the hunter still has the
                // skill (flag 15) sends a shot, and a dead, selected seat after the skill was used
                // sends the reverse. Every other combination returns without a toast.
                boolean operationKill = true;
                if (!isSeatDead && !isSelected && haveRight) {
                    operationKill = true;
                } else if (isSeatDead && isSelected && !haveRight) {
                    operationKill = false;
                } else {
                    return;
                }

                Logger2.info("clickWolfSeat,executeSeatAction：", String.format("执行猎人操作,position = %s,operationKill = %s,haveRight = %s,isSelected = %s", index, operationKill, haveRight, isSelected));
                if (System.currentTimeMillis() - lastHunterTime >= 1000) {
                    lastHunterTime = System.currentTimeMillis();
                    // The model gets the inverted flag, so the shot case passes false and the
                    // reverse case passes true.
                    gameModel.hunterShoot(index + 1, !operationKill, new DefaultResultHandler<Boolean>(self()));
                } else {
                    ToastDialogUtil.showToast("你操作太频繁了");
                }
            } else {
                WolfUserInfoDialog dialog = WolfUserInfoDialog.newInstance(index, seatInfo.getUid(),
                        String.valueOf(seatInfo.getNickName()), seatInfo.getIconUrl());
                dialog.setKickable(isKickable);
                dialog.setShowGifts(isShowGifts);
                dialog.setListener(wolfDialogListener);
                dialog.show(activity.getSupportFragmentManager(), "WolfUserInfoDialog");
            }
        } else if (state == WolfGameStage.VOTE) {//白天投票阶段

            // Tapping a dead seat in the vote stage opens the user-info dialog instead of voting.
            if (!isSeatDead) {
                boolean haveRight = myInfo.isSeatFlag(14);//是否有投票权
                boolean isSelected = seatInfo.isSeatFlag(3);//是否为选中状态
                boolean isMySelected = seatInfo.isSeatFlag(4);//是否为自己选中状态

                Logger2.debug("clickWolfSeat,executeSeatAction：", "执行投票杀人，isMyDead = %s,haveRight = %s,isSelected = %s,isMySelected = %s", isMyDead, haveRight, isSelected, isMySelected);

                // Flag 14 on the user's own seat gives the vote right; without it, or when dead,
                // the tap does nothing.
                if (isMyDead || !haveRight) {//自己死亡或没有投票权时禁止操作
                    return;
                }
                // Flag 1 casts a vote; 2 is sent when the seat is both selected and chosen by this
                // user, as the existing comment notes.
                int flag = 1;
                if (isSelected && isMySelected) {
                    flag = 2;//弃权
                }
                if (System.currentTimeMillis() - lastVoteTime >= 1000) {
                    lastVoteTime = System.currentTimeMillis();
                    gameModel.vote(index + 1, flag, new DefaultResultHandler<Boolean>(self()));
                } else {
                    ToastDialogUtil.showToast("你操作太频繁了");
                }
            } else {
                WolfUserInfoDialog dialog = WolfUserInfoDialog.newInstance(index, seatInfo.getUid(),
                        String.valueOf(seatInfo.getNickName()), seatInfo.getIconUrl());
                dialog.setKickable(isKickable);
                dialog.setShowGifts(isShowGifts);
                dialog.setListener(wolfDialogListener);
                dialog.show(activity.getSupportFragmentManager(), "WolfUserInfoDialog");
            }

        } else {//默认状态下，点击座位显示对应用户信息
            WolfUserInfoDialog dialog = WolfUserInfoDialog.newInstance(index, seatInfo.getUid(),
                    String.valueOf(seatInfo.getNickName()), seatInfo.getIconUrl());
            dialog.setKickable(isKickable);
            dialog.setShowGifts(isShowGifts);
            dialog.setListener(wolfDialogListener);
            dialog.show(activity.getSupportFragmentManager(), "WolfUserInfoDialog");
        }
    }

    /**
     * Dead or unseated users send a barrage with the game model, subject to the barrage switch and
     * a 12-character limit; seated living users instead send a type 44 chat message whose
     * description is their 1-based seat number.
     */
    public void sendBarrage(String barrageContent) {
        if (isActionDisabled()) {
            if (barrageClosed) {
                ToastDialogUtil.showToast("弹幕已关闭");
                return;
            }
            // String.length counts UTF-16 units, so a character outside the Basic Multilingual
            // Plane counts as two toward the 12 limit.
            if (barrageContent.length() > 12) {
                ToastDialogUtil.showToast("弹幕不能输入超过12字");
                return;
            }
            // The barrage body is a chat JSON built from the current user's uid and nickname plus
            // the text.
            UserManager userManager = ServiceLocator2.get(UserManager.class);
            AccountInfo userInfo = userManager.getCurrentUser();
            String message = MessageJson.buildChatJson(userInfo.getUid(), userInfo.getNickname(), barrageContent);
            gameModel.sendBarrageText(message, new DefaultResultHandler<Boolean>(self()));
        } else {
            ChatMessage message = ChatMessage.createMessage(44, barrageContent, "");
            // Seat index + 1 gives the seat number shown to players; an unseated user would give
            // 0.
            message.setDescription(String.valueOf(ServiceLocator2.get(WolfGameModel.class).getMySeat() + 1));
            ServiceLocator2.get(MainApi.class).applyTask(message);
        }
    }

    /**
     * True when the user is dead or has no seat, which covers spectators. Many stage panels and
     * the barrage path depend on it.
     */
    final boolean isActionDisabled() {
        return gameModel.isDead() || !gameModel.isSeated(getUserId());
    }

    /**
     * Game state, seat info and status events all queue the same full seat refresh and ignore
     * their payload.
     */
    private EventListener gameStateUpdateListener = (sender, data) -> this.actionQueue.enqueue(() -> this.refreshSeats());

    private EventListener seatInfoUpdateListener = (sender, data) -> this.actionQueue.enqueue(() -> this.refreshSeats());

    private EventListener statusUpdatedListener = (sender, data) -> this.actionQueue.enqueue(() -> this.refreshSeats());

    @Override
    public void loadSeatInfo() {
        gameModel.loadSeatInfo(new DefaultResultHandler<Boolean>(self()));
    }

    @Override
    public void onSeatAction(int action, int seatNum) {
        // Forwards the action code and seat number unchanged; callers supply whatever numbering
        // the model expects.
        gameModel.sendSeatAction(action, seatNum, new DefaultResultHandler<Boolean>(self()));
    }

    @Override
    public void onSpeakRequest() {
        // A dead user's speak button leaves the mic order instead of joining it.
        if (gameModel.isDead()) {
            gameModel.leaveSpeak(new DefaultResultHandler<Boolean>(self()));
        } else {
            gameModel.requestSpeak(new DefaultResultHandler<Boolean>(self()));
        }
    }

    @Override
    public void onSpeakRefresh() {
        int index = gameModel.getMySeat();
        if (index != -1)
            view.updateSpeakInfo(gameModel.getMyRoleCode(), 0, index);
    }

    @Override
    public void onSeatVote(int action, int seatNum) {
        // The arguments reach vote in (seatNum, action) order, unchanged.
        gameModel.vote(seatNum, action, new DefaultResultHandler<Boolean>(self()));
    }

    @Override
    public void showMenu() {
        // The input fragment is built once and reused, and its listener routes text into
        // sendBarrage.
        if (inputFragment == null) {
            inputFragment = new InputFragment();
            inputFragment.setInputListener(text -> sendBarrage(text));
        }
        // The isAdded check stops a second tap from showing the same fragment twice.
        if (!inputFragment.isAdded()) {
            inputFragment.show(activity.getSupportFragmentManager(), "inputFragment");
        }
    }

    @Override
    public void toggleBarrage(ImageView view) {
        // Flips the switch and swaps the given button's icon, with a toast for each new state.
        if (barrageClosed) {
            barrageClosed = false;
            view.setImageResource(R.drawable.icon1_kaiqitanmu);
            ToastDialogUtil.showToast("弹幕已打开");
        } else {
            barrageClosed = true;
            view.setImageResource(R.drawable.icon1_guanbitanmu);
            ToastDialogUtil.showToast("弹幕已关闭");
        }
    }


    public WolfPresenterImpl(final FragmentActivity activity, final WolfView view) {
        this.activity = activity;
        this.view = view;
        // Model and room manager come from ServiceLocator2, so this presenter shares them with
        // other users of the same services.
        this.gameModel = ServiceLocator2.get(WolfGameModel.class);
        this.roomManager = ServiceLocator2.get(MainApi.class);
        this.actionQueue = new ActionQueue();
        // A first seat refresh is queued at construction, before any event listener is registered.
        this.actionQueue.enqueue(() -> refreshSeats());
    }

    @Override
    public void onSeatTarget(int index) {
        // Passes the index unchanged, unlike executeSeatAction, which adds 1.
        gameModel.sitDown(index, new DefaultResultHandler<Boolean>(self()));
    }

    @Override
    public boolean canSpeak() {

        // When allowed, item 1 is cleared with MainApi and micOn is set, so updateSeatSelection no
        // longer hides the user's own seat; when not allowed nothing changes and false is
        // returned.
        if (canSpeak) {
            ServiceLocator2.get(MainApi.class).getOwners();

            MainApi mainApi = ServiceLocator2.get(MainApi.class);
            mainApi.clearItem(1);
            micOn = true;
        }
        return canSpeak;

    }

    @Override
    public void disableSpeak() {
        // Clears item 2 and sets micOn false, after which the user's own id is skipped when
        // computing seat highlights.
        MainApi mainApi = ServiceLocator2.get(MainApi.class);
        mainApi.clearItem(2);
        micOn = false;
    }

    /**
     * Read by updateSeatSelection; set by canSpeak() and disableSpeak().
     */
    boolean micOn = false;
    //WolfUserInfoDialog对话框监听
    private WolfSeatUpdater wolfDialogListener = new WolfGiftSendDialogListener(this);

    /**
     * Gift pushes redraw the chat list straight away instead of queueing a seat refresh.
     */
    private EventListener<GiftPushEvent> giftEventListener = (sender, data) -> refreshPlayerList();

    private EventListener<Integer> selfSitInSeatListener = (sender, data) -> actionQueue.enqueue(() -> refreshSeats());

    private EventListener<Integer> deathInfoListener = (sender, data) -> actionQueue.enqueue(() -> refreshSeats());

    @Override
    public ActionQueue getRoomListener() {
        return this.actionQueue;
    }

    @Override
    public void showExitDialog() {
        // The extra warning text is set only when the user is seated and alive and the model
        // reports a murder game; otherwise the content is empty.
        ExitRoomFragment fragment = ExitRoomFragment.newInstance(true, view);
        if (!isActionDisabled() && gameModel.isMurderGame()) {
            fragment.setContent("您正在狼人杀游戏当中，中途退出会被判断为死亡，会扣除7个积分，确定要退出房间吗？");
        } else {
            fragment.setContent("");
        }
        fragment.show(activity.getSupportFragmentManager(), "ExitRoomFragment");
    }

    @Override
    public void showDisconnectDialog() {
        // Only version codes 3, 4 and 5 show the disconnect dialog; any other code shows nothing.
        switch (ServiceLocator2.get(MainApi.class).getVersionCode()) {
            case 3:
            case 4:
            case 5:
                DisconnectExitFragment fragment = DisconnectExitFragment.newInstance();
                fragment.setExitListener(new ActionCallback2() {
                    @Override
                    public void invoke() {
                        // Leaving from the disconnect dialog asks the view to exit the room.
                        view.exitRoom();
                    }
                });
                fragment.show(activity.getSupportFragmentManager(), "DisconnectExitFragment");
                break;
            default:
                break;
        }

    }

    @Override
    public void showMenuPop() {
        WolfMenuPop wolfMenuPop = new WolfMenuPop();
        wolfMenuPop.show(activity);
    }

    /**
     * Set by putSelfPrivilege and read by enterRoomPrivilegeListener to decide whether the user's
     * own enter effect plays.
     */
    boolean selfPrivilege = false;

    @Override
    public void putSelfPrivilege(boolean show) {
        selfPrivilege = show;
    }

    @Override
    public void setRoomCover(String path) {
        ServiceLocator2.get(MainApi.class).fetchNamePair(path, "狼人杀房间封面", new DefaultResultHandler<String>(activity));
    }

    final void setRoomNotice(String notice) {
        // Notices longer than 30 characters are dropped without a toast, and no loading indicator
        // is shown for them.
        if (notice.length() <= 30) {
            ToastDialogUtil.showLoading((Context) activity);
            // The room id comes from the current room settings; the handler is bound to this
            // presenter.
            ServiceLocator2.get(MainApi.class).modifyRoomInfo(ServiceLocator2.get(MainApi.class).getSettings().getRid(), notice,
                    new DefaultResultHandler<Boolean>(self()));
        }
    }

    final void setRoomAnnouncement(String notice) {
        // The notice goes out with the room id from roomManager; unlike setRoomNotice there is no
        // length check and no loading toast.
        ServiceLocator2.get(MainApi.class).clearNamedPair(roomManager.getSettings().getRid(), notice,
                new DefaultResultHandler<Boolean>(activity));
    }

    private EventListener<BroadcastInfo> broadcastListener = (sender, data) -> {
        if (data == null)
            return;
        view.showBroadcast(data);
    };

    private EventListener<Integer> voteResultListener = (sender, data) -> {
        // Payloads are 1-based seat numbers; null or non-positive values are ignored.
        if (data == null || data <= 0) {
            //是个出错的结果
            return;
        }
        // Example: with seat index 2, a result of 3 means the user was voted out, so their own
        // last-words panel opens.
        if (data == gameModel.getMySeat() + 1) {
            view.showTestament(true, isActionDisabled());
        }
    };

    /**
     * Designated speaker seat seen at the last refreshSeats; -1 means none.
     */
    int lastFrontPos = -1;

    private EventListener<Integer> hunterOpResultListener = (sender, data) -> {
        if (data == null || data <= 0) {
            //是个出错的结果
            return;
        }
        // Only a positive result resets the view; the seat number itself is not used.
        view.resetView();
    };

    /**
     * Sponsor changes queue a full seat refresh, since the sponsor flag feeds the timed stage
     * display.
     */
    private EventListener<Integer> sponsorChangedListener = (sender, data) -> this.actionQueue.enqueue(() -> this.refreshSeats());

    private EventListener<EnterPrivilegeInfo> enterRoomPrivilegeListener = (sender, data) -> {
        // Nothing is shown when the info or its content is null.
        // The user's own enter effect shows only when he came in with the privilege.
        if (data != null && (data.getUid() != getUserId() || selfPrivilege)) {
            // Another user's entry always plays; the user's own entry plays only while
            // selfPrivilege is true.
            view.playPrivilegeTask(data, true);
        }
    };
}
