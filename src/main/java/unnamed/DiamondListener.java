package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's diamonds changed: the me tab shows the money again.
 */
public class DiamondListener implements EventListener {
    final MeFragment fragment;

    public DiamondListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        MeFragment.getStatCountView(fragment).setText(String.valueOf(ServiceLocator2.get(BalanceService.class).getDiamondCount()));
    }
}
