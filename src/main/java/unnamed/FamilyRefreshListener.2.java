package unnamed;

/**
 * Any event it gets clears the family service state.
 */
class FamilyRefreshListener implements EventListener {
    final FamilyService clanManager;

    FamilyRefreshListener(FamilyService familyService) {
        clanManager = familyService;
    }

    @Override
    public void onEvent(String event, Object data) {
        clanManager.clearFamilyState();
    }
}
