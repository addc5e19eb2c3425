/*
 * View holder for a multi-article public message. After the base class binds its views, it looks
 * up the header image, a view laid over that image, the title text and a LinearLayoutListView for
 * the list entries.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.LinearLayoutListView;

public class PublicMultiViewHolder extends ChatMessageViewHolder {

    public ImageView             image;
    public View                  maskView;
    public TextView              titleText;
    public LinearLayoutListView  listView;

    public PublicMultiViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        image     = (ImageView)           findView(R.id.chat_public_multi_image);
        maskView  =                       findView(R.id.chat_public_multi_image_mask_view);
        titleText = (TextView)            findView(R.id.chat_public_multi_title_text);
        listView  = (LinearLayoutListView) findView(R.id.chat_public_multi_list_view);
    }
}
