/*
 * On the family-disband event, removes the stored be_kick_family preference so showKickedDialog
 * finds nothing on the next resume. It then shows a confirm dialog whose button is handled by
 * FamilyDisbandClickListener.
 */
package unnamed;

import android.content.Context;

import com.valnetec.core.CocoCoreApplication;

class FamilyDisbandListener implements EventListener {

    final VoiceTeamBarFragment fragment;

    FamilyDisbandListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        Context appContext = CocoCoreApplication.getAppContext();
        PreferenceStore.getInstance(appContext).remove("be_kick_family");

        ToastDialogUtil.showConfirmDialog(fragment.getContext(), "提示", "你所在的家族已经解散", new FamilyDisbandClickListener(this));
    }
}
