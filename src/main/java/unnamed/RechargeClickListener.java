/*
 * Exactly one of the three fields is non-null, set by whichever constructor was used. onClick
 * tests them in the order owner, listener, activity to choose where to open the recharge page
 * from.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.redbag.activity.SendRedbagActivity;

/**
 * Opens the recharge page, tagged with the screen it was opened from: "CreateFamily" (family
 * creation), "BuyGift" (the gift dialog's diamond tab, which then closes) or "SendRedBag".
 */
public class RechargeClickListener implements View.OnClickListener {
    final FamilyCreateResultCallback owner;
    final GiftPageChangeListener listener;
    final SendRedbagActivity activity;

    RechargeClickListener(FamilyCreateResultCallback owner) {
        this.owner = owner;
        this.listener = null;
        this.activity = null;
    }

    RechargeClickListener(GiftPageChangeListener giftPageChangeListener) {
        this.owner = null;
        this.listener = giftPageChangeListener;
        this.activity = null;
    }

    public RechargeClickListener(SendRedbagActivity activity) {
        this.owner = null;
        this.listener = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The recharge page is opened through the NavigatorModule that DifferenceHandler provides,
        // which is given a context and the source tag.
        NavigatorModule module = DifferenceHandler.getHandler(NavigatorModule.class);
        if (owner != null) {
            module.openRechargePage(owner.activity.getContext(), "CreateFamily");
        } else if (listener != null) {
            module.openRechargePage(listener.fragment.getActivity(), "BuyGift");
            // Closes the gift dialog after the recharge page has been opened.
            listener.fragment.dismiss();
        } else {
            module.openRechargePage(activity, "SendRedBag");
        }
    }
}
