/*
 * On load-more, runs the search again with the params saved from the last page, so the results
 * continue instead of restarting.
 */
package unnamed;

class LoadMoreListener3 implements LoadMoreCallback5 {
    final VoiceTeamSearchController controller;

    LoadMoreListener3(VoiceTeamSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadMore() {
        controller.searchRooms(controller.searchParams, controller.loadMoreCallback);
    }
}
