/*
 * On pull-to-refresh, requests the first page again through the refresh callback.
 */
package unnamed;

class RefreshListener2 implements RefreshListener6 {
	final VtFilterResultController owner;

	RefreshListener2(VtFilterResultController vtFilterResultController) {
		this.owner = vtFilterResultController;
	}

	@Override
	public void onRefresh() {
		// Clearing pageInfo first sends the request with no paging data, the same as the initial
		// load.
		this.owner.pageInfo = null;
		this.owner.requestRooms(this.owner.pageInfo, this.owner.refreshCallback);
	}
}
