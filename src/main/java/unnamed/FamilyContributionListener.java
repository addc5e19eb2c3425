/*
 * Event listener that writes the contribution count into the family shop fragment's title. For
 * example, data 12 shows the label followed by 12.
 */
package unnamed;

import com.valnetec.coco.family.fragment.FamilyShopFragment;

public class FamilyContributionListener implements EventListener {
    final FamilyShopFragment fragment;

    public FamilyContributionListener(FamilyShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, Object data) {
        // The event data must be an Integer; with null, %d prints "null".
        showContribution(eventType, (Integer) data);
    }

    public void showContribution(String eventType, Integer contribution) {
        FamilyShopFragment.getTitleView(fragment).setText(String.format("我的贡献：%d", contribution));
    }
}
