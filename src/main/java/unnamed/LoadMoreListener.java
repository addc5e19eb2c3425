/*
 * Asks the member list page for its next page whenever the list reaches its load-more point.
 */
package unnamed;

class LoadMoreListener implements LoadMoreCallback5 {
    final TeamMemberListPage owner;

    LoadMoreListener(TeamMemberListPage teamMemberListPage) {
        this.owner = teamMemberListPage;
    }

    @Override
    public void onLoadMore() {
        owner.requestMore();
    }
}
