/*
 * Shows the user's medals in the showcase grid, each with icon, name and an in-case marker. The
 * marker comes from the MedalShowCase given to setShowCase, which redraws the grid at once. Each
 * row asks isInCase, which walks the cases looking for the same medal id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

/**
 * The medals of the showcase grid: icon (the activated one once activated), name, and a mark on
 * those placed in a showcase case.
 */
public class MedalShowcaseAdapter extends BaseListAdapter<UserMedalInfo> {
    /** The showcase screen (common or coco) the grid belongs to. */
    final Object activity;
    /**
     * Null until setShowCase runs; until then every marker stays hidden.
     */
    private MedalShowCase showCase;

    public MedalShowcaseAdapter(Object activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void setShowCase(MedalShowCase showCase) {
        this.showCase = showCase;
        notifyDataSetChanged();
    }

    private boolean isInCase(UserMedalInfo medal) {
        // With no showcase or no case list, no medal counts as placed, so markers hide instead of
        // failing.
        if (showCase == null || showCase.getShowCases() == null) {
            return false;
        }
        for (MedalCase medalCase : showCase.getShowCases()) {
            // Empty cases hold a null medal and are skipped. Matching is by id, not by object: a
            // case holding a medal with id 7 marks the grid row whose medal id is 7.
            if (medalCase.getMedal() != null && medalCase.getMedal().getId() == medal.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_medal_showcase, parent, false);
        }
        UserMedalInfo medal = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.medal_showcase_icon);
        // The activated icon is used only when state is 1 and an activated URL exists. For
        // example, state 1 with a null activated URL falls back to the plain icon, and so does
        // state 0.
        String url = medal.getState() == 1 && medal.getActivatedIconUrl() != null ? medal.getActivatedIconUrl() : medal.getIconUrl();
        ImageLoadHelper.displayHeadImage(url, icon, R.color.transparent);
        ((TextView) convertView.findViewById(R.id.medal_showcase_name)).setText(medal.getName());
        // The marker is set on every bind, because a recycled row may still carry the previous
        // medal's marker.
        convertView.findViewById(R.id.medal_showcase_in_case).setVisibility(isInCase(medal) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
