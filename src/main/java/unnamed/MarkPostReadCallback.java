package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;

/**
 * The family's announcement was marked read: the family loads again, so the unread mark goes.
 */
public class MarkPostReadCallback extends ResultCallback3<Object> {
    final FamilyMainFragment fragment;

    public MarkPostReadCallback(FamilyMainFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            FamilyMainFragment.refreshFamilyInfo(fragment);
        }
    }
}
