/*
 * Receives callbacks from the login connection and turns them into login-status changes on the
 * owning AccountManager. A positive eid from onLdLoginResult leads the success path: it records
 * the eid, clears the report prefs, schedules a login event and uploads a pending avatar. A zero
 * or negative eid, like onLoginError, sets status 6. The remaining methods forward to the owner or
 * to UserService.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

class LoginStateHandler implements LoginListener {
    final AccountManager owner;

    LoginStateHandler(AccountManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLdLoginResult(int eid) {
        // Only a strictly positive eid takes the success path; an eid of 0 falls through to status
        // 6.
        if (eid > 0) {
            Logger.i(this.owner.tag, "login ld successfully eid = " + eid);
            this.owner.eid = eid;
            AccountManager.setLoginStatusValue(this.owner, 2);
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "LOGIN_TCP_SUCCESS");
            PrefsHelper prefsHelper = PrefsHelper.get(CocoCoreApplication.getAppContext());
            prefsHelper.remove("HAS_REPORT");
            prefsHelper.remove("REPORT_TIME");
            // The login event is scheduled only once the owner's database is open; it is posted on
            // the main thread after 1000 ms through PublicTokenPoster.
            if (this.owner.dbOpened) {
                this.owner.firstLoginPending = false;
                LoginEvent loginEvent = new LoginEvent(0, this.owner.myAccount);
                new Handler(Looper.getMainLooper()).postDelayed(new PublicTokenPoster(this, loginEvent), 1000);
            }
            if (!TextUtils.isEmpty(this.owner.loginParam)) {
                // The avatar picked at registration is uploaded once and then cleared so it is not
                // repeated on the next login.
                this.owner.uploadAvatar(this.owner.loginParam, null);
                this.owner.loginParam = null;
            }
            EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_START_FLOATSERVICE", new EventData2());

            return;
        }
        AccountManager.setLoginStatusValue(this.owner, 6);
    }

    @Override
    public void onLoginError() {
        AccountManager.setLoginStatusValue(this.owner, 6);
    }

    @Override
    public void onKicked(int reason) {
        PrefsHelper prefsHelper = PrefsHelper.get(CocoCoreApplication.getAppContext());
        // The kick flag and the reason are written to preferences before the status is set to 3.
        prefsHelper.put("is_kick", Boolean.valueOf(true));
        prefsHelper.putInt("REF_KICK_REASON", reason);
        AccountManager.setLoginStatusValue(this.owner, 3);
        // This runs only while the room manager is online, and it fetches the current room's name
        // details by rid; null settings skip the fetch.
        if (ServiceLocator.get(RoomManager.class).isOnline()) {
            VoiceRoomInfo info = ServiceLocator.get(RoomManager.class).getSettings();
            Logger.i(this.owner.tag, "doLogout isInTeam voiceTeam = " + info);
            if (info != null) {
                ServiceLocator.get(RoomManager.class).fetchNameDetails(info.getRid(), null);
            }
        }
    }

    @Override
    public void stopSession() {
        this.owner.requestToken();
    }

    @Override
    public boolean isLoggedIn() {
        return ServiceLocator.get(UserService.class).isLoggedIn();
    }

    @Override
    public int getLoginState() {
        return this.owner.getLoginState();
    }

    @Override
    public void reconnect() {
        this.owner.reconnect();
    }
}
