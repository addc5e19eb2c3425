/*
 * Holds the child views of one grid cell; hotIcon is filled only for normal cells, never for the
 * game cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.room.widget.LollyProgressView;

class GameViewHolder {
    final GameGridAdapter adapter;

    GameViewHolder(GameGridAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView nameText;
    TextView hotText;
    ImageView hotIcon;
    LollyProgressView progressView;
}
