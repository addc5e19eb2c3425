/*
 * On the family-kick event, removes the saved be_kick_family preference so the resume-time dialog
 * is not shown as well, then shows a fixed kick notice whose button goes to
 * FamilyKickClickListener.
 */
package unnamed;

import android.content.Context;

import com.valnetec.core.CocoCoreApplication;

class FamilyKickListener implements EventListener {

    final VoiceTeamBarFragment fragment;

    FamilyKickListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        Context appContext = CocoCoreApplication.getAppContext();
        PreferenceStore.getInstance(appContext).remove("be_kick_family");
        ToastDialogUtil.showConfirmDialog(fragment.getContext(), "提示", "你已被请离所在家族", new FamilyKickClickListener(this));
    }
}
