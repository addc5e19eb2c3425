/*
 * Pull-to-refresh handler: clearing the cursor makes the next reply rebuild the list as a first
 * page, and load-more is re-enabled before the request goes out.
 */
package unnamed;

class RefreshListener implements RefreshListener6 {
    final TeamMemberListPage owner;

    RefreshListener(TeamMemberListPage teamMemberListPage) {
        this.owner = teamMemberListPage;
    }

    @Override
    public void onRefresh() {
        owner.pageCursor = null;
        owner.listView.setCanLoadMore(true);
        owner.requestMore();
    }
}
