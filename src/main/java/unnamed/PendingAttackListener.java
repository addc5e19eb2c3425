/*
 * Event listener that plays an attack's skill effect at once, or queues it while another effect is
 * showing; PendingAttackFlushListener drains the queue.
 */
package unnamed;

class PendingAttackListener implements EventListener {
    final RoomHeadPresenter room;

    PendingAttackListener(RoomHeadPresenter roomHeadPresenter) {
        this.room = roomHeadPresenter;
    }

    public void onAttackEvent(String eventName, GiftEventPayload giftEventPayload) {
        SkillPost skillPost = giftEventPayload.skillPost;
        // Payloads without a skill post are ignored.
        if (skillPost != null) {
            // While an effect is on screen, queue the attack for later.
            if (this.room.skillEffectShown) {
                this.room.pendingAnimations.add(skillPost);
                return;
            }
            RoomHeadPresenter.handleSkillPost(this.room, skillPost);
        }
    }

    @Override
    public void onEvent(String eventName, Object result) {
        onAttackEvent(eventName, (GiftEventPayload) result);
    }
}
