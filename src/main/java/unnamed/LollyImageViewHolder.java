/*
 * Card view holder that first lets the parent class bind its own views, then also looks up the
 * linear layout used as its image container.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.valnetec.common.R;

public class LollyImageViewHolder extends ChatCardViewHolder {

    public LinearLayout imageContainer;

    public LollyImageViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        imageContainer = (LinearLayout) findView(R.id.chat_item_lolly_image_container);
    }
}
