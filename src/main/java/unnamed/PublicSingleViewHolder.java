/*
 * View holder for a single-article public message. After the base class binds its views, it looks
 * up the title, date, image and content text views, plus a show-detail view, by id.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class PublicSingleViewHolder extends ChatMessageViewHolder {

    public TextView  titleText;
    public TextView  dateText;
    public ImageView image;
    public TextView  contentText;
    public View      detailView;

    public PublicSingleViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        titleText   = (TextView)  findView(R.id.chat_public_single_title_text);
        dateText    = (TextView)  findView(R.id.chat_public_single_date_text);
        image       = (ImageView) findView(R.id.chat_public_single_image);
        contentText = (TextView)  findView(R.id.chat_public_single_content_text);
        detailView  =             findView(R.id.chat_public_single_show_detail);
    }
}
