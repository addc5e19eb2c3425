package unnamed;

import android.view.View;

import com.valnetec.coco.activity.ContactDetailActivity;

/**
 * A personal card in chat: a click opens that user's profile.
 */
class PersonalCardClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final int uid;

    PersonalCardClickListener(ChatMessageAdapter adapter, int uid) {
        this.adapter = adapter;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        // A card that failed to parse has uid -1 and opens nothing.
        if (uid > 0) {
            ContactDetailActivity.start(adapter.context, uid);
        }
    }
}
