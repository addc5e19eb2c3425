/*
 * Sends the sponsor request for the current room id once the user confirms.
 * LaunchBossSponsorCallback reports the outcome and closes the activity on success.
 */
package unnamed;

class LaunchBossSponsorConfirmListener implements android.view.View.OnClickListener {
    final LaunchBossSponsorClickListener sponsor;

    LaunchBossSponsorConfirmListener(LaunchBossSponsorClickListener sponsor) {
        this.sponsor = sponsor;
    }

    @Override
    public void onClick(android.view.View v) {
        ServiceLocator2.get(GameEventListener.class).sponsorRoom(
                ServiceLocator2.get(MainApi.class).getSettings().getRid(),
                new LaunchBossSponsorCallback(this, sponsor.activity));
    }
}
