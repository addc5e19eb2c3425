/*
 * Waits for a location fix, then queries nearby gamers around it using the stored radius, page
 * index and page size; NearbyUsersCallback parses the reply. The request is sent only on the first
 * fix counted by the owner's loginAttempts, and only when an address string is present. Otherwise
 * the caller is told with code 10500. The location client is then stopped and this listener
 * removed.
 */
package unnamed;

import android.text.TextUtils;

class NearbyUsersLocationCallback implements OnLocationResultListener {
	final AccountManager owner;
	final int searchRadius;
	final int pageIndex;
	final int pageSize;
	final ResultCallback3 callback;

	NearbyUsersLocationCallback(final AccountManager manager, final int searchRadius, final int pageIndex, final int pageSize, final ResultCallback3 callback) {
		this.owner = manager;
		this.searchRadius = searchRadius;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.callback = callback;
	}

	@Override
	public void onLocationReceived(final LocationData bdopLocation) {
		final double longitude = bdopLocation.getLongitude();
		final double latitude = bdopLocation.getLatitude();
		Logger2.info(
				this.owner.tag,
				"当前经度:" + longitude + ",当前纬度:" + latitude + ",当前位置:" + bdopLocation.getAddrStr() + ",当前省份:" + bdopLocation.getProvince() + ",当前城市:"
						+ bdopLocation.getCity());

		final FindNearbyGamersHandler request = new FindNearbyGamersHandler(this.searchRadius, longitude, latitude, this.pageIndex, this.pageSize,
				new NearbyUsersCallback(this));

		this.owner.loginAttempts += 1;
		// Later fixes still build a request object but never send it.
		if (this.owner.loginAttempts == 1) {
			if (!TextUtils.isEmpty(bdopLocation.getAddrStr())) {
				this.owner.sendRequest(request, this.callback);
			} else {
				Logger2.warn(this.owner.tag, "没有授权定位,不能获取附近玩家.");
				// The 10500 result is reported only when a callback was supplied.
				if (this.callback != null) {
					this.owner.notifyResult(this.callback, 10500, null, null);
				}
			}
		}
		if (this.owner.getLocationClient().isStarted()) {
			this.owner.getLocationClient().stop();
			this.owner.getLocationClient().unregisterLocationListener(this);
		}
	}

}
