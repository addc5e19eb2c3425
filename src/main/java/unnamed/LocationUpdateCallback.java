/*
 * Receives a location fix and uses it to report the user's position. It builds a lng/lat parameter
 * map, stores a shortened province-plus-city string as the owner's pendingNotice, and sends an
 * update_user_pos RPC with the supplied callback. Afterwards it stops the owner's location client
 * and unregisters itself, so it handles at most one fix per registration.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Map;

class LocationUpdateCallback implements OnLocationResultListener {
	final AccountManager owner;
	final ResultCallback3 callback;

	LocationUpdateCallback(final AccountManager manager, final ResultCallback3 callback) {
		this.owner = manager;
		this.callback = callback;
	}

	@Override
	public void onLocationReceived(final LocationData bdopLocation) {
		double longitude = bdopLocation.getLongitude();
		double latitude = bdopLocation.getLatitude();

		Logger2.info(this.owner.tag, "当前经度:" + longitude + ",当前纬度:" + latitude + ",当前位置:" + bdopLocation.getAddrStr() + ",当前省份:"
				+ bdopLocation.getProvince() + ",当前城市:" + bdopLocation.getCity());

		final Map<String, Object> params = new ArrayMap<String, Object>();
		params.put("lng", longitude);
		params.put("lat", latitude);
		final String prov = bdopLocation.getProvince();
		final String city = bdopLocation.getCity();
		// Both parts must be non-empty, since each substring removes one character and an empty
		// string would give an end index of -1.
		if (!TextUtils.isEmpty(prov) && !TextUtils.isEmpty(city)) {
			final int len1 = prov.length();
			final int len2 = city.length();
			// drops the last character (province/city suffix) of each part
			this.owner.pendingNotice = prov.substring(0, len1 - 1) + city.substring(0, len2 - 1);
		}

		this.owner.loginAttempts += 1;

		// The owner's loginAttempts counter gates the request: only the fix that raises it to 1
		// sends. The login callbacks reset it to 0, so fixes arriving before the next reset are
		// ignored. The position is sent only when an address string is present.
		if (this.owner.loginAttempts == 1) {
			if (!TextUtils.isEmpty(bdopLocation.getAddrStr())) {
				this.owner.sendRpcRequest3((short) 5, "update_user_pos", params, this.callback);
			} else {
				Logger2.warn(this.owner.tag, "没有授权定位,不用更新位置信息.");
			}
		}
		if (this.owner.getLocationClient().isStarted()) {
			this.owner.getLocationClient().stop();
			this.owner.getLocationClient().unregisterLocationListener(this);
		}

	}

}
