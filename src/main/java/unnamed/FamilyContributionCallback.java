/*
 * Result callback for the family shop. A successful reply's items go into the fragment's adapter;
 * any other status shows a toast with the status code and message.
 */
package unnamed;

import com.valnetec.coco.family.fragment.FamilyShopFragment;

public class FamilyContributionCallback extends ResultCallback3 {
    final FamilyShopFragment fragment;

    public FamilyContributionCallback(FamilyShopFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int status, String msg, Object data) {
        handleShopData(status, msg, (ShopData) data);
    }

    public void handleShopData(int status, String msg, ShopData data) {
        // On status 0 the data is assumed non-null; a null reply would throw on getItems.
        if (status == 0) {
            FamilyShopFragment.getAdapter(fragment).setItems(data.getItems());
            // setItems is followed by an explicit notify so the view redraws with the new items.
            FamilyShopFragment.getAdapter(fragment).notifyDataSetChanged();
        } else
            ToastDialogUtil.showToast("code:" + status + ",msg:" + msg);
    }
}
