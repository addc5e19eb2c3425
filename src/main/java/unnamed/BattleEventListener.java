/*
 * Passes the skill post of each battle event to the owning notify window, which shows it. A null
 * post is dropped there, not here.
 */
package unnamed;

class BattleEventListener implements EventListener<GiftEventPayload> {

    BattleEventListener(BattleNotifyWindow par) {
        owner = par;
    }

    final BattleNotifyWindow owner;

    public void onEvent(String id, GiftEventPayload event) {
        onBattleEvent(id, event);
    }

    public void onBattleEvent(String id, GiftEventPayload event) {
        final SkillPost post = event.skillPost;
        owner.showBattleNotify(post);

    }

}
