package unnamed;

class FriendEventListener2 implements EventListener {

    FriendEventListener2(VoiceTeamBarFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(String name, Object data) {
        handleUserEvent(name, (InvitedEvent) data);
    }

    public void handleUserEvent(String name, InvitedEvent event) {
        // Only a successful event (status 0) with a user keeps the 开播通知 card (type 31: the
        // room id as its ext, the room's head as its path); a null event, a non-zero status or a
        // missing user is ignored. The final argument is always null.
        if (event != null && event.status == 0 && event.user != null) {
            ServiceLocator2.get(TaskApi.class).fetchTaskDetails(
                    event.user.getUid(),
                    event.user.getNickname(),
                    event.remark,
                    event.note,
                    event.user.getHeadImgUrl(),
                    event.headImgUrl,
                    null);
        }
    }

    final VoiceTeamBarFragment presenter;
}
