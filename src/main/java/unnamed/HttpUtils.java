/*
 * Opens an input stream for a URL, with an optional map of request headers. openStream passes no
 * headers to openStreamWithHeaders. That method sets a fixed 10-second connect timeout, applies
 * the headers, sets the read timeout when one is given, and returns the connection's stream, which
 * the caller must close. Any URL or I/O failure is rethrown as an unchecked RuntimeException
 * rather than returned as null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * @description Http相关, 比如打开远程连接
 */

public class HttpUtils {

    /**
     * 打开远程文件stream
     *
     * @param urlStr 远程url
     * @param timeoutMs 读取超时ms
     * @return
     */
    public static InputStream openStream(String urlStr, int timeoutMs) {
        return openStreamWithHeaders(urlStr, timeoutMs, null);
    }

    /**
     * 打开远程文件stream
     *
     * @param urlStr 远程url
     * @param timeoutMs 读取超时ms
     * @param headers 需要设置的协议头
     * @return
     */
    public static InputStream openStreamWithHeaders(String urlStr, int timeoutMs, Map<String, String> headers) {
        InputStream inputStream = null;
        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(10 * 1000);
            setRequestHeaders(headers, urlConnection);
            // Zero or a negative value leaves the connection's default read timeout in place.
            if (timeoutMs > 0) {
                urlConnection.setReadTimeout(timeoutMs);
            }
            inputStream = urlConnection.getInputStream();
        } catch (MalformedURLException e) {
            StreamUtils.closeQuietly(inputStream);
            throw new RuntimeException("MalformedURLException occurred. ", e);
        } catch (IOException e) {
            StreamUtils.closeQuietly(inputStream);
            throw new RuntimeException("IOException occurred. ", e);
        }
        return inputStream;
    }

    /**
     * 设置协议头
     *
     * @param headers 要设置的协议头
     * @param urlConnection http连接
     */
    private static void setRequestHeaders(Map<String, String> headers, HttpURLConnection urlConnection) {
        if (headers == null || headers.isEmpty() || urlConnection == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // Entries with an empty key are skipped; a null value is passed through to
            // setRequestProperty.
            if(!StringUtils.isEmpty(entry.getKey())) {
                urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

}
