/*
 * Builds requests whose JSON payload is encrypted with the logged-in account's public token and
 * the app signature, and decrypts replies with the same token. Subclasses provide the plain JSON
 * body, base URL, endpoint, headers and the parser for successful replies. buildRequest is final,
 * ignores any other parameter source and sends exactly uid, ts and data. Login state and account
 * are read once in the constructor, so a handler built before login completes keeps the pre-login
 * snapshot for both building and decrypting.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.valnetec.core.CocoCoreApplication;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request whose JSON body is encrypted with the account token and sent with uid and ts.
 */
public abstract class EncryptedRequestHandler<T> extends ErrorReportingHandler<T> {

    /**
     * Snapshot of UserManager's login state; buildRequest encrypts only when it equals 2.
     */
    private int loginState;
    /**
     * Account captured at construction; its publicToken both encrypts the body and decrypts the
     * reply.
     */
    private AccountInfo token;

    public EncryptedRequestHandler(Handler handler, ResponseCallback<T> callback) {
        super(handler, callback);
        loginState = ServiceLocator2.get(UserManager.class).getLoginState();
        token = ServiceLocator2.get(UserManager.class).getAccountInfo();
    }

    @Override
    protected final RequestData buildRequest() {
        StringBuffer urlBuilder = new StringBuffer();
        String baseUrl = getBaseUrl();
        urlBuilder.append(baseUrl);
        String endpoint = getEndpoint();
        if (! TextUtils.isEmpty(endpoint)) {
            urlBuilder.append("/");
            urlBuilder.append(endpoint);
        }

        // Starts empty and is filled only in the logged-in branch below.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Map<String, String> requestHeaders = getHeaders();
        int timeout = getTimeout();
        String requestBody = getBody();
        int retry = getRetries();

        JSONObject jsonObject = buildPostBody();
        // A subclass may return null; it is then encrypted as an empty object, so uid and ts still
        // go out.
        if (jsonObject == null)
            jsonObject = new JSONObject();
        Logger2.verbose(tag, "getHttpRequest()::jsonObject=========%s",jsonObject);

        // add uid, ts and the encrypted payload
        if (loginState == 2 && token != null) {
            Logger2.verbose(tag, "getHttpRequest()::ts=%d uid=%d", token.publicTokenTs, token.uid);
            String packageInfo = MessageUtil.getAppSignature(CocoCoreApplication.getAppContext());

            params.add(new NameValuePair("uid", String.valueOf(token.uid)));
            params.add(new NameValuePair("ts", String.valueOf(token.publicTokenTs)));

            // The whole JSON body becomes a single Base64 data value keyed by the token and app
            // signature.
            String dataBuffer = MessageUtil.encryptToBase64(jsonObject, token.publicToken, packageInfo);
            params.add(new NameValuePair("data", dataBuffer));

        } else {
            // Code 1010 is one of the codes ErrorReportingHandler.onError does not report; a
            // RequestData is still built and returned afterwards, carrying no parameters.
            fail(1010, "网络连接失败");
        }
        String urlString = urlBuilder.toString();
        RequestData data = new RequestData(urlString, 0,
                params, requestHeaders, timeout, requestBody, retry);
        return data;
    }

    @Override
    protected T parseBytes(byte[] body, String encode) throws JSONException {
        T result = null;
        String packageInfo = MessageUtil.getAppSignature(CocoCoreApplication.getAppContext());
        try {
            // The reply body is expected to be Base64 of the encrypted bytes; it is decoded before
            // cipherBytes reverses the encryption.
            byte[] decodeBase64 = Base64.decode(body, Base64.DEFAULT);
            byte[] decodedBuffer = MessageUtil.cipherBytes(decodeBase64, token.publicToken, packageInfo);
            String responseString = new String(decodedBuffer, "UTF-8");
            Logger2.debug(tag, responseString);
            JSONObject json = new JSONObject(responseString);
            // a failed result hands back the decrypted JSON itself
            result = (T) json;
            // Absent result reads as -1, which takes the fail branch.
            int code = JsonUtils.getOrDefault(json, "result", -1);
            String msg = JsonUtils.getString(json, "reason");

            if (code == 0) {
                // Only code 0 reaches the subclass parser, whose return replaces the raw JSON.
                result = parseJson(json);
            } else {
                fail(code, msg);
            }

        } catch (UnsupportedEncodingException e) {
            // Thrown by the UTF-8 String constructor before result is assigned, so this path
            // returns null.
            fail(10401, e.getLocalizedMessage());
            Logger2.error(tag, "UnsupportedEncodingException ts = %s", token.publicTokenTs, e);
        }

        return result;

    }

    /**
     * Sent as RequestData's body alongside the encrypted parameters; null by default.
     */
    protected String getBody() {
        return null;
    }

    protected int getTimeout() {
        return 10;
    }

    protected int getRetries() {
        return 3;
    }

    /**
     * Called only for replies whose result is 0; JSONException from it propagates out of
     * parseBytes.
     */
    protected abstract T parseJson(JSONObject jsonResult) throws JSONException;

    protected abstract JSONObject buildPostBody();

    protected abstract String getBaseUrl();

    protected abstract String getEndpoint();

    protected abstract Map<String, String> getHeaders();
}
