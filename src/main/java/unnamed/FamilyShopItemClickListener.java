/*
 * Status listener that reloads the fragment's contribution figure when the reported status is 0;
 * any other status is ignored.
 */
package unnamed;

import com.valnetec.coco.family.fragment.FamilyShopFragment;

public class FamilyShopItemClickListener implements StatusListener {
    final FamilyShopFragment fragment;

    public FamilyShopItemClickListener(FamilyShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusChanged(int status, String msg) {
        if (status == 0)
            FamilyShopFragment.reloadContribution(fragment);
    }
}
