/*
 * Entry points for moving the user into a room and for handling that room's password dialog. The
 * joinRoom variants all lead to joinRoomWithOptions, while joinPublicRoom follows the same flow
 * but takes a separate path for the network request. When the user is online and the request is
 * for a different room, a confirmation dialog is shown first, and its click listener starts the
 * request. Asking again for the current room reopens its screen through enterRoom, and an offline
 * user skips straight to the request. Requests go through MainApi.fetchNamedPair with callback
 * objects. verifyRoomPassword and dismissPasswordDialog share the fragment tagged
 * "tag_input_dialog".
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.valnetec.common.game.wolf.WolfActivity;
import com.valnetec.common.room.BullFightRoomActivity;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.ui.dialog.InputDialogFragment;

public class RoomJoinHelper2 {

    /**
     * Plain join that uses 0 as the code.
     */
    public static void joinRoom(Context context, String roomID) {
        RoomJoinHelper2.joinRoomWithOptions(context, roomID, 0, 0);
    }

    /**
     * Same as joinRoom but forwards the caller's code to the later request.
     */
    public static void joinRoomWithCode(Context context, String roomId, int code) {
        RoomJoinHelper2.joinRoomWithOptions(context, roomId, 0, code);
    }

    public static void joinRoomDefault(Context context, String roomID, int extra) {
        RoomJoinHelper2.joinRoomWithOptions(context, roomID, 0, 0);
    }

    public static void joinRoomWithOptions(Context context, String roomId, int flag, int code) {
        // A null roomId or context makes the whole call do nothing.
        if (roomId != null && context != null) {
            // The resolved context replaces the argument before it reaches the dialog, the
            // listener or the room screen.
            context = ContextResolver.resolveContext(context);
            if (ServiceLocator2.get(MainApi.class).isOnline()) {
                VoiceRoomInfo roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
                // With no known current room, or a different one, the user must confirm first. For
                // example, with current rid "100", a request for "200" shows the dialog, while a
                // request for "100" skips it and reopens that room.
                if (roomInfo == null || !roomId.equals(roomInfo.getRid())) {
                    ToastDialogUtil.showActionDialog(context, "", "加入此房间，将退出你当前所在的房间，是否仍要加入？", new RoomJoinClickListener2(context, roomId, code));
                    return;
                }

                RoomJoinHelper2.enterRoom(context, roomInfo);
            } else {
                // Offline there is no current room to leave, so the request is sent at once with
                // an empty password.
                RoomJoinHelper2.joinRoomWithPassword(context, roomId, "", code);
            }

        }
    }

    /**
     * Mirrors joinRoomWithOptions, except that both the confirmation path and the offline path use
     * joinRoomInternal, which carries no code.
     */
    public static void joinPublicRoom(Context context, String roomID, int flag) {
        if (roomID != null && context != null) {
            context = ContextResolver.resolveContext(context);
            if (ServiceLocator2.get(MainApi.class).isOnline()) {
                VoiceRoomInfo roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
                if (roomInfo == null || !roomID.equals(roomInfo.getRid())) {
                    ToastDialogUtil.showActionDialog(context, "", "加入此房间，将退出你当前所在的房间，是否仍要加入？", new PublicRoomJoinListener(context, roomID));
                    return;
                }

                RoomJoinHelper2.enterRoom(context, roomInfo);
            } else {
                RoomJoinHelper2.joinRoomInternal(context, roomID, "");
            }

        }
    }

    /**
     * Finishing a VoiceRoomActivity first means the newly launched room screen takes its place
     * instead of stacking on top. Dispatch works like this: kind 0 with subKind 0, or kind 1,
     * opens the voice room; kind 0 with subKind 1 opens the bull-fight room and subKind 2 the wolf
     * game; any other combination only shows a toast.
     */
    static void enterRoom(Context context, VoiceRoomInfo room) {
        if (context instanceof VoiceRoomActivity) {
            ((VoiceRoomActivity) context).finish();
        }

        int kind = room.getKind();
        int subKind = room.getSubKind();
        if (kind == 0) {
            if (subKind == 0) {
                VoiceRoomActivity.launchRoom(context);
            } else if (subKind == 1) {
                BullFightRoomActivity.startBullFightRoom(context);
            } else if (subKind == 2) {
                WolfActivity.startWolfActivity(context);
            } else {
                ToastDialogUtil.showToast("当前程序版本不支持进入该房间，请升级到最新版本");
            }
        } else if (kind == 1) {
            VoiceRoomActivity.launchRoom(context);
        } else {
            ToastDialogUtil.showToast("当前程序版本不支持进入该房间，请升级到最新版本");
        }

    }

    /**
     * Reopens the current room from MainApi settings, using the same finish-and-dispatch rules as
     * enterRoom; when there are no settings it does nothing.
     */
    public static void rejoinCurrentRoom(Context context) {
        VoiceRoomInfo roomInfo = ServiceLocator2.get(MainApi.class).getSettings();
        if (roomInfo != null) {
            if (context instanceof VoiceRoomActivity) {
                ((VoiceRoomActivity) context).finish();
            }

            int kind = roomInfo.getKind();
            int subKind = roomInfo.getSubKind();
            if (kind == 0) {
                if (subKind == 0) {
                    VoiceRoomActivity.launchRoom(context);
                } else if (subKind == 1) {
                    BullFightRoomActivity.startBullFightRoom(context);
                } else if (subKind == 2) {
                    WolfActivity.startWolfActivity(context);
                } else {
                    ToastDialogUtil.showToast("当前程序版本不支持进入该房间，请升级到最新版本");
                }
            } else if (kind == 1) {
                VoiceRoomActivity.launchRoom(context);
            } else {
                ToastDialogUtil.showToast("当前程序版本不支持进入该房间，请升级到最新版本");
            }
        }

    }

    static void joinRoomWithPassword(Context context, String id, String roomIDSecond, int code) {
        context = ContextResolver.resolveContext(context);
        // The loading indicator is shown only when the second argument is empty, so a request that
        // carries a password skips it.
        if (TextUtils.isEmpty(roomIDSecond) || "".equals(roomIDSecond)) {
            ToastDialogUtil.showLoading(context);
        }

        // The resolved context is passed twice, together with code, id and the second argument, so
        // the callback can act on the result.
        ServiceLocator2.get(MainApi.class).fetchNamedPair(id, roomIDSecond, new EnterRoomCallback(context, context, code, id, roomIDSecond));
    }

    static void joinRoomInternal(Context context, String roomID, String password) {
        context = ContextResolver.resolveContext(context);
        // As in joinRoomWithPassword, loading appears only for an empty password.
        if (TextUtils.isEmpty(password) || "".equals(password)) {
            ToastDialogUtil.showLoading(context);
        }

        ServiceLocator2.get(MainApi.class).fetchNamedPair(roomID, password, new EnterVoiceRoomCallback2(context, context, roomID, password));
    }

    /**
     * There are three outcomes. An empty id replaces any existing input dialog with a new one that
     * shows the error text, and its submit listener keeps the activity and password. A non-empty
     * id with a dialog already open unlocks that dialog and shows its tip. Otherwise only a toast
     * appears.
     */
    static void verifyRoomPassword(FragmentActivity activity, String id, String password) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        InputDialogFragment fragment = (InputDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("tag_input_dialog");
        if (TextUtils.isEmpty(id) || "".equals(id)) {
            if (fragment != null) {
                // Removal and the new show share one transaction, so a single commit leaves
                // exactly one fragment with this tag.
                ft.remove(fragment);
            }

            InputDialogFragment input = InputDialogFragment.newInstance("密码错误", false);
            input.setSubmitListener(new InputConfirmListener(input, activity, password));
            input.show(ft, "tag_input_dialog");
        } else if (fragment != null) {
            fragment.unlockInput();
            fragment.showTip();
        } else {
            ToastDialogUtil.showToast("密码错误");
        }

    }

    static void dismissPasswordDialog(FragmentActivity activity) {
        InputDialogFragment fragment = (InputDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("tag_input_dialog");
        if (fragment != null) {
            fragment.unlockInput();
            // Input is unlocked before the dialog is dismissed; if no dialog with the tag exists,
            // the method does nothing.
            fragment.getDialog().dismiss();
        }

    }
}
