/*
 * When the list asks for more rows, requests the next page using the paging data saved from the
 * previous reply.
 */
package unnamed;

class LoadMoreListener2 implements LoadMoreCallback5 {
	final VtFilterResultController owner;

	LoadMoreListener2(VtFilterResultController vtFilterResultController) {
		this.owner = vtFilterResultController;
	}

	@Override
	public void onLoadMore() {
		this.owner.requestRooms(this.owner.pageInfo, this.owner.loadMoreCallback);
	}
}
