/*
 * Starts opening a red envelope: it shows a loading dialog, then requests the item by its id
 * through ShareApi, and RedEnvelopeOpenCallback handles the reply.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatItemRedEnvelopeView;

public class RedEnvelopeClickListener implements View.OnClickListener {

    final ChatItemRedEnvelopeView view;
    final String redbagId;
    final ChatMessage message;

    public RedEnvelopeClickListener(ChatItemRedEnvelopeView view, String redbagId, ChatMessage message) {
        this.view    = view;
        this.redbagId = redbagId;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoadingWithText("", view.getActivityContext());

        final ShareApi shareApi = ServiceLocator2.getService(ShareApi.class);
        // The activity context is also passed as the callback's cancellation signal; the callback
        // dismisses the loading dialog.
        shareApi.shareItem(redbagId, new RedEnvelopeOpenCallback(this, view.getActivityContext()));
    }
}
