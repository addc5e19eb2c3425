/*
 * On pull-to-refresh, clears the saved paging params and searches again from the first page,
 * delivering the result to the refresh callback.
 */
package unnamed;

class RefreshListener3 implements RefreshListener6 {
    final VoiceTeamSearchController controller;

    RefreshListener3(VoiceTeamSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh() {
        controller.searchParams = null;
        controller.searchRooms(controller.searchParams, controller.refreshCallback);
    }
}
