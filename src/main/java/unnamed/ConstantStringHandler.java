/*
 * Requests a fixed URL but ignores what comes back. parseBytesResult returns the constructor's
 * result string, which is also passed to RequestData as its sixth argument. The request has an
 * empty parameter list, no headers, timeout 10 and 3 retries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConstantStringHandler extends ErrorReportingHandler {

	private String constantUrl;
	private String constantResult;

	public ConstantStringHandler(String url, String result,
			ResponseCallback<String> callback) {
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
		return new RequestData(constantUrl, 0, params, headers, timeout,
				constantResult, retries);
	}

	@Override
	protected Object parseBytes(byte[] data, String set) {
		return parseBytesResult(data, set);
	}

	protected String parseBytesResult(byte[] data, String set) {

		// The bytes and channel are unused, so every response yields the same string, or null if
		// the constructor got null.
		return constantResult;

	}

}
