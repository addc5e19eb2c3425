package unnamed;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * The discover tab's count changed: the radio tab's red dot follows it.
 */
public class RedDotEventListener implements EventListener<Integer> {
    final RadioMainFragment fragment;

    public RedDotEventListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Integer count) {
        RadioMainFragment.updateRedDotFor(fragment, "", count == null ? 0 : count);
    }
}
