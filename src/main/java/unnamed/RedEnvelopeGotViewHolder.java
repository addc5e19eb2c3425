/*
 * View holder for a row noting that a red envelope was received; after the base bindings it looks
 * up its one text view by id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

public class RedEnvelopeGotViewHolder extends ChatMessageViewHolder {

    public TextView gotText;

    public RedEnvelopeGotViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        gotText = (TextView) findView(R.id.chat_item_red_envelope_got_text);
    }
}
