/*
 * Caches the logo, name, level, damage and action button views of one child row for
 * SkillGroupAdapter.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SkillViewHolder {
    Button actionButton;
    TextView harmView;
    TextView levelView;
    ImageView logoView;
    TextView nameView;
    final SkillGroupAdapter adapter;

    SkillViewHolder(SkillGroupAdapter adapterVar) {
        adapter = adapterVar;
    }
}
