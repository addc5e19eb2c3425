/*
 * Requests audio URL information for a room from the voice room server's get_audio_url endpoint
 * and returns the raw response body as a string. The request carries the room id, user id, token,
 * version and model as parameters. The base class drives the flow: buildRequest supplies the URL
 * and parameters. parseBytes delegates to parseResponse, which reports failure code 10401 if
 * decoding throws.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class GetRoomUrlRequest extends ErrorReportingHandler {
	private String rid;
	private int uid;
	private String token;
	private String version;
	private String model;
	
	@Override
	protected Object parseBytes(byte[] responseData, String charSet) {
		return parseResponse(responseData, charSet);
	}

	/**
	 * 获取房间url信息
	 * @param rid 房间id
	 * @param uid 用户id
	 * @param listener cgi请求回调接口
	 */
	public GetRoomUrlRequest(String rid, int uid, String token, String version,String model, ResponseCallback listener) {
		super(null, listener);
		this.rid = rid;
		this.uid = uid;
		this.token = token;
		this.version = version;
		this.model = model;
	}

	@Override
	protected RequestData buildRequest() {
		// Parameters are sent in this fixed order, and uid is passed as an int rather than a
		// string.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("rid", rid));
		params.add(new NameValuePair("uid", uid));
		params.add(new NameValuePair("token", token));
		params.add(new NameValuePair("version", version));
		params.add(new NameValuePair("model", model));
		String url = NetworkConfig.getVoiceRoomServer() + "/get_audio_url";
		Logger2.info(tag, "GetRoomUrlHandler url = " + url + " rid = " + rid);
		return new RequestData(url, 0, params, null, 10, null, 3);
	}
	
	protected String parseResponse(byte[] responseData, String charSet){
		String response = null;
		try {
			response = new String(responseData);
			Logger2.info(tag, response);
		} catch (Exception e) {
			// After reporting the failure, the method returns null, because response was never
			// assigned.
			fail(10401, e.getLocalizedMessage());
			Logger2.error(tag, "Exception", e);
		} 
		return response;
	}
}
