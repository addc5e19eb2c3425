/*
 * Sends a phone-number string to the contact server's cli/get_phones_info endpoint. It turns the
 * info array of the reply into a list of ContactInfo objects, one per entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFriendHandler extends EncryptedRequestHandler {

	private String phoneNumbers;

	public RecommendFriendHandler(String phoneNumbers,
			ResponseCallback callback) {
		super(null, callback);
		this.phoneNumbers = phoneNumbers;
	}

	@Override
	protected JSONObject buildPostBody() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("phone_numbers", phoneNumbers);
		} catch (JSONException e) {
			// A failed put is only logged and the empty object is sent.
			Logger2.error(tag, "recommend friend getPostJSONObiect JSONException", e);
		}
		return jsonObject;
	}

	@Override
	protected Object parseJson(JSONObject json) throws JSONException {
		List<Object> contactInfos = new ArrayList<Object>();
		// Uses the strict getters: a missing info array, or any missing or mistyped field in one
		// entry, throws JSONException and no list is returned.
		JSONArray jsonArray = json.getJSONArray("info");
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			ContactInfo contactInfo = new ContactInfo();
			contactInfo.setmPhoneNum(jsonObject.getString("phone_number"));
			contactInfo.setHeadImgUrl(jsonObject.getString("headimgurl"));
			contactInfo.setUid(jsonObject.getInt("uid"));
			contactInfo.setNickname(jsonObject.getString("nickname"));
			contactInfo.setId(jsonObject.getString("id"));
			contactInfo.setGender((jsonObject.getInt("sex")));
			contactInfo.setmGameIDJsonArray(jsonObject.getJSONArray("games"));
			// Every entry gets source 1, whatever the reply holds.
			contactInfo.setmSource(1);
			contactInfos.add(contactInfo);
		}

		return contactInfos;
	}

	@Override
	protected String getBaseUrl() {
		return NetworkConfig.getContactServer();
	}

	@Override
	protected String getEndpoint() {
		return "cli/get_phones_info";
	}

	@Override
	protected Map<String, String> getHeaders() {
		return null;
	}

}
