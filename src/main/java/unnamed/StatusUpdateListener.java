package unnamed;

class StatusUpdateListener implements EventListener {

    final VoiceTeamBarFragment fragment;

    StatusUpdateListener(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        // Any status update recomputes bar visibility and title.
        fragment.refreshTeamBar();
    }
}
