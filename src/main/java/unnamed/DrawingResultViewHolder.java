package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

public class DrawingResultViewHolder extends ChatMessageViewHolder {

    public TextView contentText;
    public TextView numText;

    public DrawingResultViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // Only the content and count views are bound; extraSpace is not set.
        contentText = (TextView) findView(R.id.chat_item_draw_result_content);
        numText = (TextView) findView(R.id.chat_item_draw_result_num);
    }
}
