package unnamed;

import com.valnetec.core.CocoCoreApplication;

/**
 * The group list has been fetched: the system messages newer than the confirmed version (group
 * requests and invitations among them) are fetched now that their groups are known.
 */
class FinishGetGroupListListener implements EventListener {
    final SystemMessageManager owner;

    FinishGetGroupListListener(SystemMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String type, Object data) {
        owner.getRecentSysmsg(PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getSysMsgVersion(), null);
    }
}
