/*
 * Room data source backed by UserManager for the user id, login state and role lookup, and by
 * ContactService for resource strings. Both services are fetched once, at construction.
 */
package unnamed;

public class VoiceRoomPresenter extends LifecycleAwarePresenter implements RoomDataSource {

    private UserManager roomService = ServiceLocator2.get(UserManager.class);
    private ContactService userInfoService = ServiceLocator2.get(ContactService.class);

    @Override
    public void onResume() {
        // Passes this presenter to ServiceLocator2.release before the base onResume clears the
        // pending handler tasks.
        ServiceLocator2.release(self());
        super.onResume();
    }

    public AccountInfo getRoomInfo() {
        return roomService.getAccountInfo();
    }

    @Override
    public int getUserId() {
        return getRoomInfo().getUid();
    }

    @Override
    public boolean isConnected() {
        return roomService.isLoggedIn();
    }

    @Override
    public String getResourceString(int id, String defaultValue) {
        return userInfoService.getString(id, defaultValue);
    }

    @Override
    public RoleConfig findMember(String userId) {
        return roomService.getRoleConfig(userId);
    }
}
