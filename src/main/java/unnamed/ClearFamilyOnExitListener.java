package unnamed;

/**
 * FamilyService's listener for TYPE_ON_EXIT_FAMILY (leaving the family (quit, disband or kick)): drops the cached family.
 */
class ClearFamilyOnExitListener implements EventListener {
    final FamilyService owner;

    ClearFamilyOnExitListener(FamilyService owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String type, Object data) {
        this.owner.clearFamilyState();
    }
}
