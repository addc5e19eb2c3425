/*
 * Caches the title text view of one group header row for SkillGroupAdapter.
 */
package unnamed;

import android.widget.TextView;

class SkillTitleViewHolder {
    TextView titleView;
    final SkillGroupAdapter adapter;

    SkillTitleViewHolder(SkillGroupAdapter adapterVar) {
        adapter = adapterVar;
    }
}
