/*
 * Binds one guide page. The item's type supplies the image resource and its title sets the text.
 * The skip button is wired on every page and the start button shows only on the last page; both
 * lead to GuideActivity.enterMain.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.activity.GuideActivity;

public class GuideItemAdapter extends InflatingPagerAdapter {

    public GuideItemAdapter(GuideActivity activity, Context context) {
        super(activity, context);
        guideActivity = activity;
    }

    @Override
    protected void bindItemView(ViewGroup viewPager, int position, View itemView) {
        super.bindItemView(viewPager, position, itemView);
        DialogBuilder dialogBuilder = getItem(position);
        itemView.findViewById(R.id.skip).setOnClickListener(new GuideSkipClickListener(this));
        ((ImageView) itemView.findViewById(R.id.dialog_image)).setImageResource(dialogBuilder.getType());
        TextView title = (TextView) itemView.findViewById(R.id.dialog_title);
        title.setText(dialogBuilder.getTitle());
        // Pages 0 to 2 get fixed title colours written as packed ARGB ints; later pages leave the
        // colour as it is.
        switch (position) {
            case 0:
                title.setTextColor(-6926104);
                break;
            case 1:
                title.setTextColor(-697742);
                break;
            case 2:
                title.setTextColor(-103783);
                break;
        }
        View startButton = itemView.findViewById(R.id.start);
        // With a single page, page 0 is both coloured and the last page, so its start button
        // shows.
        if (position == getCount() - 1) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(new GuideStartClickListener(this));
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    final GuideActivity guideActivity;
}
