/*
 * Sends a request to the given URL and ignores the response. The result string given at
 * construction goes into RequestData and is returned as the parsed result, with an empty parameter
 * list, no headers, timeout 10 and 3 retries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConstantStringRequest extends ErrorReportingHandler {

	private String constantUrl;
	private String constantResult;

	public ConstantStringRequest(String url, String result, ResponseCallback<String> callback) {
		super(null, callback);
		this.constantUrl = url;
		this.constantResult = result;
	}

	@Override
	protected RequestData buildRequest() {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		Map<String, String> headers = null;
		int timeout = 10;
		int retries = 3;
		return new RequestData(constantUrl, 0, params, headers, timeout, constantResult, retries);
	}

	@Override
	protected Object parseBytes(byte[] data, String set) {
		return parseBytesResult(data, set);
	}

	protected String parseBytesResult(byte[] data, String set) {

		// Every response maps to the stored string, whatever bytes arrived.
		return constantResult;

	}

}
