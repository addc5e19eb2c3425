/*
 * Runs when the skill effect display frees up. It clears the fragment's showing flag and, if
 * GiftEventListener2 has queued posts in the fragment's entries list, shows one of them and
 * removes it from the list.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

import java.util.Iterator;

public class PendingQueueListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public PendingQueueListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onPendingQueueFlush(type, (IndexedValue) data);
    }

    public void onPendingQueueFlush(String type, IndexedValue indexedValue) {
        // The flag is cleared before the queue check. With nothing queued, the next gift event
        // therefore goes straight to showSkillEffectOf instead of into the list.
        RoomRadioHeadFragment.setSkillEffectShowing(this.fragment, false);
        if (RoomRadioHeadFragment.getEntries(this.fragment) != null && RoomRadioHeadFragment.getEntries(this.fragment).size() > 0) {
            Iterator it = RoomRadioHeadFragment.getEntries(this.fragment).iterator();
            // Effects from the current user take priority over the queue order.
            while (it.hasNext()) {
                SkillPost skillPost = (SkillPost) it.next();
                if (skillPost.getAttacker() == ServiceLocator2.get(UserManager.class).getCurrentUser().getUid()) {
                    RoomRadioHeadFragment.showSkillEffectOf(this.fragment, skillPost);
                    // The loop returns right after removing through the list, so the iterator is
                    // never advanced after that removal.
                    RoomRadioHeadFragment.getEntries(this.fragment).remove(skillPost);
                    return;
                }
            }
            // With no post from the current user, the first entry is taken. For example, [X, Y],
            // both from others, shows X and leaves [Y] for the next flush.
            RoomRadioHeadFragment.showSkillEffectOf(this.fragment, RoomRadioHeadFragment.getEntries(this.fragment).remove(0));
        }
    }
}
