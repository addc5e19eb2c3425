/*
 * Caches the image view of one item_face cell for EmojiAdapter2.
 */
package unnamed;

import android.widget.ImageView;

class FaceViewHolder {
    public ImageView iconView;
    final EmojiAdapter2 adapter;

    FaceViewHolder(EmojiAdapter2 adapterVar) {
        adapter = adapterVar;
    }
}
