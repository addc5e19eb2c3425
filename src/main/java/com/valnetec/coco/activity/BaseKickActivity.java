/*
 * Adds login gating to BaseActivity screens. onCreate sends users with no way to log in to
 * RegistLoginActivity and finishes; otherwise it listens for finish and new-version events for the
 * activity's lifetime. Each resume listens for login status changes until pause. It then either
 * relogs in or shows a KickDialog, depending on the status and the stored is_kick flag. Finally it
 * checks for a forced update.
 */
package com.valnetec.coco.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valnetec.coco.ui.dialog.ApkForceUpdateDialog;
import com.valnetec.core.CocoCoreApplication;

import unnamed.AccountManager;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FinishActivityListener;
import unnamed.KickDialog;
import unnamed.LoginStatusChangedListener;
import unnamed.LoginStatusEvent;
import unnamed.NewVersionListener;
import unnamed.PreferenceHelper;
import unnamed.ServiceLocator;

public class BaseKickActivity extends BaseActivity {
    private KickDialog kickDialog = null;

    /**
     * The FROM extra, passed on to the login screen when onCreate redirects.
     */
    private String from;

    /**
     * Static accessors let listener objects reach the dialog and the forced-update check.
     */
    public static KickDialog getKickDialog(BaseKickActivity activity) {
        return activity.kickDialog;
    }

    public static KickDialog setKickDialog(BaseKickActivity activity, KickDialog kickDialog) {
        activity.kickDialog = kickDialog;
        return kickDialog;
    }

    public static void doCheckForceUpdate(BaseKickActivity activity) {
        activity.checkForceUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("FROM");
        }
        // Redirects only when the status is not 2 and there is neither a saved account nor auto
        // login. Finishing inside onCreate skips onStart and onResume, so the kick and relogin
        // logic never run for that instance.
        if (ServiceLocator.get(AccountManager.class).getLoginStatus() != 2
                && !ServiceLocator.get(AccountManager.class).hasSavedAccount()
                && !ServiceLocator.get(AccountManager.class).isAutoLoginEnabled()) {
            RegistLoginActivity.startWithFromIntent(this, from, intent);
            finish();
        } else {
            EventManager.getInstance().addListener("com.valnetec.coco.activity.TYPE_FINISH_ACTIVITY", finishListener);
            EventManager.getInstance().addListener("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_NEW_VERSION", newVersionListener);
        }
    }

    @Override
    public void onDestroy() {
        // Removes both listeners even when onCreate redirected and never added them.
        EventManager.getInstance().removeListener("com.valnetec.coco.activity.TYPE_FINISH_ACTIVITY", finishListener);
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_NEW_VERSION", newVersionListener);
        super.onDestroy();
    }

    EventListener newVersionListener = new NewVersionListener(this);

    EventListener finishListener = new FinishActivityListener(this);

    @Override
    public void onPause() {
        super.onPause();
        EventManager.getInstance().removeListener("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.getInstance().addListener("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginStatusListener);
        int status = ServiceLocator.get(AccountManager.class).getLoginStatus();
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(CocoCoreApplication.getAppContext());
        // && binds tighter than ||, so this reads: (status is not 3 or 4 and is_kick is unset) or
        // a dialog already exists. Status 0 with no kick flag and no dialog takes this branch, and
        // since 0 is not 1, 2 or 3, it triggers relogin. Status 3 with no dialog goes to the else
        // branch and creates one.
        if (status != 3 && status != 4 && !preferenceHelper.getBoolean("is_kick") || kickDialog != null) {
            if (status != 2 && status != 3 && status != 1) {
                ServiceLocator.get(AccountManager.class).relogin();
            }
        } else {
            // Once set, kickDialog makes the first branch win on later resumes, so the dialog is
            // built only once unless setKickDialog clears it.
            kickDialog = new KickDialog(this);
            kickDialog.show();
        }
        // Runs on every resume, whichever login branch was taken.
        checkForceUpdate();
    }


    private void checkForceUpdate() {
        if (ServiceLocator.get(AccountManager.class).needForceUpdate()) {
            ApkForceUpdateDialog.showForceUpdateDialog(this);
        }
    }

    private EventListener<LoginStatusEvent> loginStatusListener = new LoginStatusChangedListener(this);
}
