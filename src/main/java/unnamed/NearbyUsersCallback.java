/*
 * Turns a nearby-users JSON reply into a list of NearbyContact objects and hands it to the
 * AccountManager, reached through the enclosing location callback. Each entry of the "user_list"
 * array is copied field by field, and only contacts within the distance limit are kept. The list
 * is forwarded with the original code and message in every case. When the error code is nonzero,
 * the list is empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NearbyUsersCallback extends ResponseCallback<JSONObject> {
	final NearbyUsersLocationCallback owner;

	NearbyUsersCallback(final NearbyUsersLocationCallback locationCallback) {
		this.owner = locationCallback;
	}

	@Override
	public void onResponse(final BaseWxRequest<JSONObject> cgiRequest, final int errorCode, final String errorMsg, final JSONObject result) {
		final List<NearbyContact> rets = new ArrayList<NearbyContact>();

		Logger2.info(this.owner.owner.tag, "获取附近联系人返回，结果码:" + errorCode);
		if (errorCode == 0) {
			try {
				final JSONArray jsonArray = result.getJSONArray("user_list");

				for (int i = 0; i < jsonArray.length(); ++i) {
					final JSONObject jsonObject = jsonArray.getJSONObject(i);
					Logger2.info(this.owner.owner.tag, "当前获取的附近联系人:" + jsonObject);
					final NearbyContact nearbyContact = new NearbyContact();
					nearbyContact.setUid(jsonObject.getInt("uid"));
					nearbyContact.setCity(jsonObject.getString("city"));
					nearbyContact.setHeadLogo(jsonObject.getString("headimgurl"));
					nearbyContact.setGender(jsonObject.getInt("sex"));
					nearbyContact.setSign(jsonObject.getString("sign"));
					nearbyContact.setNickName(jsonObject.getString("nickname"));
					nearbyContact.setId(jsonObject.getString("id"));
					nearbyContact.setLastLoginTime(jsonObject.getString("pos_time"));
					nearbyContact.setDistance(jsonObject.getInt("dis"));
					// Contacts whose dis exceeds 100000 are dropped; for example, 100000 is kept
					// and 100001 is not. The "games" tags are read only for contacts that are
					// kept.
					if (nearbyContact.getDistance() <= 100000) {
						nearbyContact.setTags(jsonObject.getJSONArray("games"));
						rets.add(nearbyContact);
					}
				}
			} catch (final JSONException e) {
				// A parse error ends the loop, so contacts already added are still forwarded while
				// the remaining entries are lost.
				Logger2.warn(this.owner.owner.tag, "获取附近联系人时解析Json失败,原因:" + e.getMessage());
			}
		} else {
			Logger2.info(this.owner.owner.tag, "获取附近联系人时失败,失败码" + errorCode + ",失败原因:" + errorMsg);
		}
		this.owner.owner.notifyResult(cgiRequest, errorCode, errorMsg, rets);
	}
}
