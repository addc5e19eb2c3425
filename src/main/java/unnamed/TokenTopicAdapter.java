package unnamed;

import android.content.Context;

/**
 * The public topics, on the forum home's third page.
 */
public class TokenTopicAdapter extends TopicRowAdapter {

    public TokenTopicAdapter(Context context) {
        super(context);
    }
}
