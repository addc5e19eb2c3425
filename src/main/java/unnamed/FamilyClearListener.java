/*
 * Calls clearFamilyState on the shared family service for every event, ignoring the event name and
 * data.
 */
package unnamed;

class FamilyClearListener implements EventListener {
    final FamilyService clanManager;

    FamilyClearListener(FamilyService familyService) {
        clanManager = familyService;
    }

    @Override
    public void onEvent(String event, Object data) {
        clanManager.clearFamilyState();
    }
}
