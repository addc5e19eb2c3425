package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;

/**
 * The family, its announcements, members or medals changed: the family loads again.
 */
public class FamilyEventListener implements EventListener<Object> {
    final FamilyMainFragment fragment;

    public FamilyEventListener(FamilyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        FamilyMainFragment.refreshFamilyInfo(fragment);
    }
}
