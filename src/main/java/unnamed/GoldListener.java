package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's gold changed: the me tab shows the money again.
 */
public class GoldListener implements EventListener {
    final MeFragment fragment;

    public GoldListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        MeFragment.getCoinCountView(fragment).setText(String.valueOf(ServiceLocator2.get(BalanceService.class).getGoldCount()));
    }
}
