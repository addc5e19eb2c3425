package unnamed;

/**
 * FamilyService's listener for TYPE_ON_FAMILY_DISBAND (the family was disbanded): drops the cached family.
 */
class ClearFamilyOnDisbandListener implements EventListener {
    final FamilyService owner;

    ClearFamilyOnDisbandListener(FamilyService owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String type, Object data) {
        this.owner.clearFamilyState();
    }
}
