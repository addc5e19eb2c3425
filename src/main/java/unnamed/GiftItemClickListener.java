/*
 * Handles a tap on a gift cell. A locked, unowned item outside type 3 opens a confirm dialog that
 * shows the item's lock tips and an unlock button wired to `UnlockDialogClickListener`. Any other
 * tap selects the item through `ConfigApi.setConfigItem`.
 */
package unnamed;

import android.view.View;

class GiftItemClickListener implements View.OnClickListener {
    final GiftGridAdapter2 adapter;
    final GiftConfigItem gift;

    GiftItemClickListener(GiftGridAdapter2 giftGridAdapter2, GiftConfigItem giftConfigItem) {
        this.adapter = giftGridAdapter2;
        this.gift = giftConfigItem;
    }

    public void onClick(View view) {
        if (this.gift.getLocked() == 1 && !ServiceLocator2.getService(ConfigApi.class).hasConfigItem(this.gift.getItemId()) && this.adapter.mType != 3) {
            ToastDialogUtil.showConfirmDialogWithNote(this.adapter.mContext, "提示", this.gift.getLockTips(), new UnlockDialogClickListener(this), "去解锁");
        } else {
            ServiceLocator2.getService(ConfigApi.class).setConfigItem(this.gift);
        }
    }
}
