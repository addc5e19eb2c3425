/*
 * Shows the gain-gifts toast only when the result is non-null, its index is 0 and its value is
 * non-null, passing the code and value through.
 */
package unnamed;

import java.util.List;

class ContactListListener implements EventListener {

    ContactListListener(VoiceTeamBarFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String name, Object data) {
        handleContactListEvent(name, (CodedListResult) data);
    }

    public void handleContactListEvent(String name, CodedListResult result) {
        if (result != null && result.index == 0 && result.value != null) {
            ToastDialogUtil.showGainGifts(result.code, result.value);
        }
    }

    final VoiceTeamBarFragment presenter;
}
