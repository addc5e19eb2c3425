/*
 * Uploads one file in two stages. startUpload asks the UserManager service for an upload address,
 * and the UploadCallback2 it registers stores that address in uploadedUrl and calls send.
 * buildRequest then posts the file under the field name file, taking the in-memory bytes when
 * present and otherwise reading filePath. parseUploadResponse reads the server's result code and
 * returns the stored file's url, reporting a non-zero code or a parse error through fail.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FileUploadHandler extends ErrorReportingHandler {

	private String filePath;
	/**
	 * When non-null, these bytes are uploaded instead of reading filePath from disk.
	 */
	private byte[] fileBytes;
	/**
	 * Set from getMimeType and passed to FileParam as such.
	 */
	private String contentType;
	private int eventType;

	/**
	 * Package-private so UploadCallback2 can write it; buildRequest uses it as the target URL, so
	 * it stays null until the address lookup succeeds.
	 */
	String uploadedUrl;

	public FileUploadHandler(String filePath, int eventType,
			ResponseCallback callback) {
		super(null, callback);
		this.filePath = filePath;
		this.contentType = ExternalCacheManager.getMimeType(filePath);
		this.eventType = eventType;
	}

	public FileUploadHandler(String filePath, int eventType) {
		super(null, null);
		this.filePath = filePath;
		this.contentType = ExternalCacheManager.getMimeType(filePath);
		this.eventType = eventType;
	}

	// 字节形式上传
	public FileUploadHandler(String prefix, int eventType, byte[] data) {
		super(null, null);
		// In the byte constructors filePath holds only the prefix, used to derive the file name
		// and MIME type of the upload.
		this.filePath = prefix;
		this.contentType = ExternalCacheManager.getMimeType(filePath);
		this.eventType = eventType;
		this.fileBytes = data;
	}

	// 字节形式上传
	public FileUploadHandler(String prefix, int eventType, byte[] data,
			ResponseCallback callback) {
		super(null, callback);
		this.filePath = prefix;
		this.fileBytes = data;
		this.contentType = ExternalCacheManager.getMimeType(filePath);
		this.eventType = eventType;
	}

	/**
	 * Lets the constructors that take no callback attach one before startUpload.
	 */
	public void setCallback(ResponseCallback callback) {
		this.callback = callback;
	}

	/**
	 * Call this instead of send. The request id is assigned first so the caller can track it
	 * while the URL lookup runs. UploadCallback2 later sets uploadedUrl and sends.
	 */
	public int startUpload() {
		int requestId = IdGenerator.nextId();
		setRequestId(requestId);

		// 先获取上传地址，回调中再发起上传
		ServiceLocator2.get(UserManager.class).requestUploadUrl(eventType,
				new UploadCallback2(this, this));
		// Returns before the upload runs; if the address lookup fails, the outcome arrives through
		// deliverResult, not through this value.
		return requestId;
	}

	@Override
	protected Object parseBytes(byte[] data, String channel) {
		return parseUploadResponse(data, channel);
	}

	@Override
	protected RequestData buildRequest() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// Bytes take precedence: with fileBytes set, nothing is read from disk and filePath only
		// names the part.
		if (fileBytes != null) {
			FileParam fp = new FileParam(ExternalCacheManager.getFileName(filePath), contentType, fileBytes);
			params.add(new NameValuePair("file", fp));
		} else {
			FileParam fp = new FileParam(ExternalCacheManager.getFileName(filePath), contentType, new File(filePath));
			params.add(new NameValuePair("file", fp));
		}

		// Passes 1 as the second argument, no headers, timeout 10 and 3 retries; uploadedUrl must
		// already be set by UploadCallback2.
		return new RequestData(uploadedUrl, 1, params, null, 10, null, 3);
	}

	protected String parseUploadResponse(byte[] data, String channel) {
		try {
			String rt = new String(data);
			Logger2.debug(tag, rt);
			JSONObject json = new JSONObject(rt);
			// A missing result reads as -1 and counts as failure, like any non-zero code.
			int result = JsonUtils.optInt(json, "result", -1);
			String reason = JsonUtils.optString(json, "reason");
			if (result != 0) {
				fail(result, reason);
				return null;
			}
			String url = JsonUtils.optString(json, "url");
			return url;
		} catch (Exception e) {
			// JSON and other errors are reported with the fixed code 10401 and the exception's
			// message, and no URL is returned.
			fail(10401, e.getLocalizedMessage());
			Logger2.error(tag, "Exception", e);
			return null;
		}
	}

}
