/*
 * Receives the list of expression entries from a request and fills four image slots in the
 * expression layout. On status 0 it empties the layout's current list and stores the response in
 * its place. When at least four entries exist, it loads the first four as thumbnails with a
 * placeholder drawable and makes all four images clickable. Other statuses, and replies with fewer
 * than four entries, leave the images unchanged.
 */
package unnamed;

import com.valnetec.common.BullFight.BullFightExpressionLinearLayout;
import com.valnetec.common.R;

import java.util.ArrayList;

public class ExpressionListCallback extends ResultCallback3 {
    final BullFightExpressionLinearLayout layout;

    public ExpressionListCallback(BullFightExpressionLinearLayout layout, Object state) {
        super(state);
        this.layout = layout;
    }

    @Override
    public void onResult(int statusCode, String errorMsg, Object response) {
        handleExpressionList(statusCode, errorMsg, (ArrayList) response);
    }

    public void handleExpressionList(int statusCode, String errorMsg, ArrayList<String> response) {
        if (statusCode == 0) {
            // The old list is emptied before the reference is replaced, so any other holder of
            // that same list object also sees it empty.
            BullFightExpressionLinearLayout.getExpressions(layout).clear();
            BullFightExpressionLinearLayout.setExpressions(layout, response);

            // The null check covers a null response stored just above. Example: with 3 entries
            // nothing is shown; with 6 entries only indices 0 to 3 are used.
            if (BullFightExpressionLinearLayout.getExpressions(layout) != null && BullFightExpressionLinearLayout.getExpressions(layout).size() >= 4) {
                ImageLoadHelper.displayThumbnail(BullFightExpressionLinearLayout.getExpressions(layout).get(0), BullFightExpressionLinearLayout.getExpressImage1(layout), R.drawable.head_unkonw_r);
                ImageLoadHelper.displayThumbnail(BullFightExpressionLinearLayout.getExpressions(layout).get(1), BullFightExpressionLinearLayout.getExpressImage2(layout), R.drawable.head_unkonw_r);
                ImageLoadHelper.displayThumbnail(BullFightExpressionLinearLayout.getExpressions(layout).get(2), BullFightExpressionLinearLayout.getExpressImage3(layout), R.drawable.head_unkonw_r);
                ImageLoadHelper.displayThumbnail(BullFightExpressionLinearLayout.getExpressions(layout).get(3), BullFightExpressionLinearLayout.getExpressImage4(layout), R.drawable.head_unkonw_r);

                // Images become clickable only after each one has been given a thumbnail.
                BullFightExpressionLinearLayout.getExpressImage1(layout).setClickable(true);
                BullFightExpressionLinearLayout.getExpressImage2(layout).setClickable(true);
                BullFightExpressionLinearLayout.getExpressImage3(layout).setClickable(true);
                BullFightExpressionLinearLayout.getExpressImage4(layout).setClickable(true);
            }
        }
    }
}
