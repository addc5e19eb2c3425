/*
 * Caches the icon, title, badge and progress views of one ProgressItemAdapter row.
 * ProgressCompleteListener reaches the progress view through it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.room.widget.LollyProgressView;

class ProgressViewHolder {
    ImageView icon;
    TextView title;
    ImageView badge;
    LollyProgressView progress;
    final ProgressItemAdapter adapter;

    ProgressViewHolder(ProgressItemAdapter adapter) {
        this.adapter = adapter;
    }
}
