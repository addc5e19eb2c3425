package unnamed;

/**
 * FamilyService's listener for TYPE_ON_BE_KICK (the user was removed from the family): drops the cached family.
 */
class ClearFamilyOnKickListener implements EventListener {
    final FamilyService owner;

    ClearFamilyOnKickListener(FamilyService owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String type, Object data) {
        this.owner.clearFamilyState();
    }
}
