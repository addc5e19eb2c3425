package unnamed;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * A pull on the radio tab's list asks for its rooms again.
 */
public class RadioRefreshListener implements RefreshListener6 {
    final RadioMainFragment fragment;

    public RadioRefreshListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        RadioMainFragment.requestBannerDataFor(fragment);
    }
}
