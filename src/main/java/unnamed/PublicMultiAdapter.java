/*
 * List adapter for the rows of a multi-article public message. Each row shows the item's title and
 * a medium image loaded from its image URL, with a drawable resource passed to the loader as well.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class PublicMultiAdapter extends BaseListAdapter<PublicMultiData> {

    public PublicMultiAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublicMultiViewTag viewTag;
        // Recycles rows. A new row is inflated and its text and image views are cached in a
        // PublicMultiViewTag stored as the row's tag. A reused row gets that cached tag back and
        // skips findViewById.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.list_item_public_multi_layout, parent, false);
            viewTag = new PublicMultiViewTag();
            viewTag.textView  = (TextView)  convertView.findViewById(R.id.list_item_public_text);
            viewTag.imageView = (ImageView) convertView.findViewById(R.id.list_item_public_right_image);
            convertView.setTag(viewTag);
        } else {
            viewTag = (PublicMultiViewTag) convertView.getTag();
        }

        // Binding runs on every call, so a recycled row always shows the data for the current
        // position.
        final PublicMultiData model = getItem(position);
        viewTag.textView.setText(model.title);
        ImageLoadHelper.displayMediumImage(model.imageUrl, viewTag.imageView, R.drawable.img__replace);

        return convertView;
    }
}
