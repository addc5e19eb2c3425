/*
 * Row view cache for RedbagResultAdapter, filled once per inflated row and kept in the view's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ResultViewHolder {

    final RedbagResultAdapter adapter;

    ImageView headImage;
    TextView nickName;
    TextView gainedText;
    ImageView mostIcon;

    ResultViewHolder(RedbagResultAdapter adapter) {
        this.adapter = adapter;
    }
}
