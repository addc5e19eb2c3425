/*
 * Ignores the event name and payload and clears the family service's state each time it fires.
 */
package unnamed;

class FamilyResetListener implements EventListener {
    final FamilyService clanManager;

    FamilyResetListener(FamilyService familyService) {
        clanManager = familyService;
    }

    @Override
    public void onEvent(String event, Object data) {
        clanManager.clearFamilyState();
    }
}
