/*
 * Fills each guide page that InflatingPagerAdapter inflates: an image resource taken from the
 * item's type, the title with a per-page color, a skip button on every page and a start button
 * only on the last page. Both buttons end the guide through GuideActivity.finishGuide, reached via
 * listeners that hold this adapter.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.activity.GuideActivity;

public class GuidePagerAdapter2 extends InflatingPagerAdapter {
    final GuideActivity guideActivity;

    public GuidePagerAdapter2(GuideActivity guideActivity, Context context) {
        super(guideActivity, context);
        this.guideActivity = guideActivity;
    }

    @Override
    protected void bindItemView(ViewGroup parent, int position, View itemView) {
        super.bindItemView(parent, position, itemView);
        DialogBuilder item = getItem(position);
        View skipView = itemView.findViewById(R.id.skip_self);
        skipView.setOnClickListener(new SkipClickListener(this));
        ((ImageView) itemView.findViewById(R.id.guide_img)).setImageResource(item.getType());
        TextView textView = (TextView) itemView.findViewById(R.id.guide_title);
        textView.setText(item.getTitle());
        // Only the first three positions get a fixed title color; a fourth or later page keeps
        // whatever color the layout gives the title.
        switch (position) {
            case 0:
                textView.setTextColor(-1229918);
                break;
            case 1:
                textView.setTextColor(-295904);
                break;
            case 2:
                textView.setTextColor(-103783);
                break;
        }
        // The start button is only shown on the last page
        View startView = itemView.findViewById(R.id.start_self);
        // Example: with three items only position 2 shows the start button and gets its listener,
        // while positions 0 and 1 drop it with GONE so it takes no space.
        if (position == getCount() - 1) {
            startView.setVisibility(View.VISIBLE);
            startView.setOnClickListener(new StartClickListener(this));
            return;
        }
        startView.setVisibility(View.GONE);
    }
}
