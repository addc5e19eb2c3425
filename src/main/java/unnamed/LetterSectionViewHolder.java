/*
 * Holds the views of one game row, found once at inflation and kept as the row's tag by
 * LetterSectionAdapter.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class LetterSectionViewHolder {
    final LetterSectionAdapter adapter;
    ImageView logoView;
    TextView nameView;
    TextView letterHeaderView;
    ImageView typeIconView;
    View headerLayout;

    LetterSectionViewHolder(LetterSectionAdapter adapter) {
        this.adapter = adapter;
    }

}
