package unnamed;

import com.valnetec.coco.fragment.group.GroupCardFragment;

/**
 * Result of fetching the member's profile for a group card: redraws the card once it arrives.
 */
public class ContactInfoCallback2 extends ResultCallback3 {
    final GroupCardFragment fragment;

    public ContactInfoCallback2(GroupCardFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        if (code == 0 && fragment.isAdded()) {
            fragment.updateCard();
        }
    }
}
