package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.common.R;

public class BitmapViewHolder extends ChatMessageViewHolder {

    public ViewGroup cardLayout;
    public ImageView bitmapImage;
    public View maskView;

    public BitmapViewHolder(View v) {
        super(v);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        cardLayout = (ViewGroup) findView(R.id.chat_card_layout);
        bitmapImage = (ImageView) findView(R.id.chat_bitmap_image);
        maskView = findView(R.id.chat_bitmap_image_mask);
        // The card layout serves as the extra space.
        extraSpace = cardLayout;
    }
}
