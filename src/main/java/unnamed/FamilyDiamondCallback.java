/*
 * Receives the diamond cost of creating a family and shows it on FamilyCreateActivity's cost
 * label.
 */
package unnamed;

import com.valnetec.coco.family.FamilyCreateActivity;

import java.util.Map;

public class FamilyDiamondCallback extends ResultCallback3 {
    final FamilyCreateActivity activity;

    public FamilyDiamondCallback(FamilyCreateActivity activity, Object tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(int i, String s, Object o) {
        handleResult(i, s, (Map)o);
    }

    public void handleResult(int i, String s, Map map) {
        if (i == 0) {
            int diamond = MessageUtil.getInt(map, "diamond");
            // A cost of 0 or less leaves the label as it was.
            if (diamond > 0) {
                FamilyCreateActivity.readDiamondCostView(activity).setText(String.format("创建家族需要%d钻石", diamond));
            }
        } else if (i == -1) {
            // Only code -1 is reported, as "code,message"; other non-zero codes are ignored
            // without feedback.
            ToastDialogUtil.showToast(i + "," + s);
        }
    }
}
