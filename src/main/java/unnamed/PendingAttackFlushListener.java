/*
 * Runs when a skill effect ends: clears the on-screen flag and plays at most one queued attack
 * from the list that PendingAttackListener fills.
 */
package unnamed;

import java.util.Iterator;

class PendingAttackFlushListener implements EventListener {
    final RoomHeadPresenter room;

    PendingAttackFlushListener(RoomHeadPresenter roomHeadPresenter) {
        this.room = roomHeadPresenter;
    }

    public void flushPendingAttacks(String eventName, IndexedValue msg) {
        SkillPost skillPost;
        // Cleared first so that attacks arriving after this point play directly instead of being
        // queued.
        this.room.skillEffectShown = false;
        if (this.room.pendingAnimations.size() > 0) {
            // The current user's own attack goes first, otherwise the oldest one.
            Iterator it = this.room.pendingAnimations.iterator();
            while (it.hasNext()) {
                skillPost = (SkillPost) it.next();
                if (skillPost.getAttacker() == this.room.getUserId()) {
                    RoomHeadPresenter.handleSkillPost(this.room, skillPost);
                    // Removing and returning at once keeps the iterator from being used after the
                    // list changes; with queue [A by 5, B by 9, C by 9] and user 9, B plays and
                    // [A, C] remains.
                    this.room.pendingAnimations.remove(skillPost);
                    return;
                }
            }
            skillPost = this.room.pendingAnimations.remove(0);
            RoomHeadPresenter.handleSkillPost(this.room, skillPost);
        }
    }

    @Override
    public void onEvent(String eventName, Object result) {
        flushPendingAttacks(eventName, (IndexedValue) result);
    }
}
