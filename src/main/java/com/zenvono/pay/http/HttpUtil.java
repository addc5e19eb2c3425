/*
 * Performs blocking HTTP calls with HttpURLConnection and starts APK downloads. The POST methods
 * build their form the same way: keys sorted, values URL-encoded in UTF-8, pairs joined with &.
 * postForm routes through postEncrypted, which encrypts that form in chunks with SignUtil2 and
 * decrypts the reply. postPlain and postWithProduct send the form unchanged. Every request method
 * returns the body only for HTTP 200 and null otherwise, reading it through readResponse.
 */
package com.zenvono.pay.http;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.crypto.SignUtil2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpUtil {

    /**
     * postEncrypted and postWithProduct send this as the product header; retailerId is sent only
     * by postEncrypted. Changing either affects every later request.
     */
    public static String productId = "2"; //平台方分配产品ID
	public static String retailerId = "1"; //分销商编号

    /**
     * Blocks the calling thread, using 5 second connect and read timeouts. Returns null for any
     * status other than 200 and throws IOException when the connection fails.
     */
    public static String httpGet(String requestUrl) throws IOException {
        URL url = new URL(requestUrl);
        String result = null;
        HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setReadTimeout(5 * 1000);
        httpURLConnection.setConnectTimeout(5 * 1000);
        httpURLConnection.setDoOutput(false);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);
        int code = httpURLConnection.getResponseCode();
        if (code == 200) {
            result = readResponse(httpURLConnection);
        }
        return result;
    }

    public static String postForm(String url, Map params) {
        // The two auth-code endpoints get a 10 second timeout and all others 5 seconds. The URL
        // must equal buildUrl's output exactly. Any exception is printed and turned into a null
        // return.
        if(ApiParams.buildUrl("uc/authCode3").equals(url) || ApiParams.buildUrl("uc/authCode").equals(url)){
            try {
                return postEncrypted(url, params,10*1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                return postEncrypted(url, params,5*1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String postEncrypted(String requestUrl, Map map,int requestTimeout)throws IOException {
        List keys = new ArrayList(map.keySet());
        // Keys are sorted as Strings, so every key must be a String. The map must be non-empty, or
        // deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        Collections.sort(keys);

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String)keys.get(i);
            String value = (String)map.get(key);
            // Null or empty values are sent as an empty string, so the key still appears as key=
            // in the form.
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            sb.append(key + "=" +URLEncoder.encode(value,"utf-8") + "&");
        }
        sb.deleteCharAt(sb.length()-1);

        byte s[] = sb.toString().getBytes("UTF-8");
        StringBuilder encrypted = new StringBuilder();
        String decryptData;
        String key;
        // RSA 分段加密，每段最多 117 字节
        for(int i =0;i< s.length;i+=117){
            byte temp[];
            // Each chunk is 117 bytes except possibly the last. A 300-byte form gives chunks of
            // 117, 117 and 66 bytes.
            if(i+117>s.length){
                temp = new byte[s.length-i];
            }else{
                temp = new byte[117];
            }
            System.arraycopy(s,i,temp,0,temp.length);
            String publicKeyStr = "MIGfMA0GCSxMUPb8BPVQWHWIY6BHDBEAlRPDxJGhbIhGp2Cj53P9cxqsbmzzphwsEAVEIuFyLVYFaGm2jNpooJKdEtH0VRMtLK1rhP9xyhULkdFNrhnqTMf/yJnwUTRfNtF0h9m51Sct5a7+jteRxf9KZ1z7vpFPc0as/dNozSltrEIay50BfrHSDo5EJcoCznM90n2D2m8i3z4TIjQGZNZS";
            decryptData = SignUtil2.encodeBase64(SignUtil2.encrypt(temp, publicKeyStr));

            // Each chunk is Base64-encoded on its own, and the pieces are concatenated with no
            // separator.
            encrypted.append(decryptData);
        }
        URL url = new URL(requestUrl);
        HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setReadTimeout(requestTimeout);
        httpURLConnection.setConnectTimeout(requestTimeout);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestProperty("X-ANFAN-PRODUCTID",productId);
        httpURLConnection.setRequestProperty("X-ANFAN-RETAILER", retailerId);
        // The body is only the joined Base64 text, not a form. getBytes uses the platform charset,
        // which leaves Base64 characters unchanged.
        httpURLConnection.getOutputStream().write(encrypted.toString().getBytes());
        httpURLConnection.getOutputStream().flush();
        httpURLConnection.getOutputStream().close();
        int responseCode = httpURLConnection.getResponseCode();
        if (responseCode == 200) {
            key = readResponse(httpURLConnection);
            // The reply must be one Base64 string whose decoded length is a multiple of 128. A
            // shorter final block makes arraycopy throw IndexOutOfBoundsException.
            byte[] encrypt = SignUtil2.decodeBase64(key);
            List<Byte> bytesList = new ArrayList<Byte>();
            String privateKeyStr = "MIGfMA0GCSxMUPb8BPVQWHWIY6BHDBEAlRPDxJGhbIhGp2Cj53P9cxqsbmzzphwsEAVEIuFyLVYFaGm2jNpooJKdEtH0VRMtLK1rhP9xyhULkdFNrhnqTMf/yJnwUTRfNtF0h9m51Sct5a7+jteRxf9KZ1z7vpFPc0as/dNozSltrEIay50BfrHSDo5EJcoCznM90n2D2m8i3z4TIjQGZNZS";
            // 按 128 字节分段解密
            for(int i =0;i< encrypt.length;i+=128){
                byte temp[] = new byte[128];
                System.arraycopy(encrypt, i, temp, 0, temp.length);
                // Decrypted bytes of every block are appended in order to one list, then copied
                // into a single array so the whole reply is decoded as UTF-8 at once.
                byte[] b = SignUtil2.decrypt(temp, privateKeyStr);
                for(int k =0;k<b.length;k++){
                    bytesList.add(b[k]);
                }
            }
            byte result11[] = new byte[bytesList.size()];
            for(int i = 0;i<result11.length;i++){
                result11[i] = bytesList.get(i);
            }
            return new String(result11,"utf-8");
        } else {
            return null;
        }

    }

    /**
     * Sends the sorted, URL-encoded form as the raw POST body, with 5 second timeouts and no extra
     * headers. Returns the reply for 200; for any other status it logs the code and returns null.
     */
    public static String postPlain(String requestUrl, Map map) throws IOException {
        URL url = new URL(requestUrl);
        String result = null;
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setReadTimeout(5 * 1000);
        httpURLConnection.setConnectTimeout(5 * 1000);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);
        List keys = new ArrayList(map.keySet());
        Collections.sort(keys);

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.get(i);
            String value = (String) map.get(key);
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            sb.append(key + "=" + URLEncoder.encode(value, "utf-8") + "&");
        }
        sb.deleteCharAt(sb.length() - 1);
        LogUtil.e("HttpUtil", "加密前2：" + sb.toString());

        httpURLConnection.getOutputStream().write(sb.toString().getBytes());
        httpURLConnection.getOutputStream().flush();
        httpURLConnection.getOutputStream().close();
        int code = httpURLConnection.getResponseCode();
        if (code == 200) {
            result = readResponse(httpURLConnection);
            LogUtil.e("HttpUtil", "Result:" + result);
            System.out.println("result===" + result);
        } else {
            LogUtil.i("HttpUtil", "响应码：" + code);
        }
        return result;
    }

    /**
     * Same form encoding as postPlain, but with a caller-chosen timeout and only the product
     * header. Values are not checked, so a null value makes URLEncoder.encode throw
     * NullPointerException.
     */
    public static String postWithProduct(String requestUrl, Map map,int requestTimeout) throws IOException {
        LogUtil.e("HttpUtil", "请求网址" + requestUrl);
        List keys = new ArrayList(map.keySet());
        Collections.sort(keys);
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < keys.size(); i++) {
            String key = (String)keys.get(i);
            String value = (String)map.get(key);
            s.append(key + "=" +URLEncoder.encode(value,"utf-8") + "&");
        }
        s.deleteCharAt(s.length() - 1);
        LogUtil.e("HttpUtil", "加密前：" + s.toString());
        URL url = new URL(requestUrl);
        String result = null;
        String key = null;
        HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setReadTimeout(requestTimeout);
        httpURLConnection.setConnectTimeout(requestTimeout);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestProperty("X-ANFAN-PRODUCTID", productId);
        httpURLConnection.getOutputStream().write(s.toString().getBytes());
        httpURLConnection.getOutputStream().flush();
        httpURLConnection.getOutputStream().close();
        int responseCode = httpURLConnection.getResponseCode();
        LogUtil.e("HttpUtil", "code=" + responseCode);
        if (responseCode == 200) {
            key = readResponse(httpURLConnection);
            result = key;
            LogUtil.e("HttpUtil", "response=" + result);
        }
        return result;
    }

    /**
     * Reads the whole body with the platform default charset and joins lines without their line
     * breaks, so a reply of a then b becomes ab. The connection is disconnected afterwards. An
     * IOException while reading is printed and yields null.
     */
    private static String readResponse(final HttpURLConnection httpURLConnection) throws IOException{
        BufferedReader reader = null;
        String result = null;

        try {
            reader = new BufferedReader(new InputStreamReader(
                    httpURLConnection.getInputStream()));
            StringBuffer stringBuilder = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            result = stringBuilder.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            reader.close();
            httpURLConnection.disconnect();
        }
        return result;
    }

    /**
     * 安全的下载apk，先创建临时文件下载完成后修改文件名，通过listener回调下载状态和进度
     *
     */
    public static void downloadApk(final String fileUrl, final DownloadListener2 listener) {
        // The file name is the URL's last path segment, so the URL must have one. The temp name
        // swaps .apk for .tmp; a name without .apk gives the same temp and target file.
        String name = Uri.parse(fileUrl).getLastPathSegment();
        String tmp = name.replace(".apk",".tmp");
        File orcDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // Creates the public Downloads directory if it is missing, before both files are placed in
        // it.
        if (orcDir != null && !orcDir.isDirectory()) {
            orcDir.mkdirs();
        }
        final File tmpFile = new File(orcDir,tmp);
        final File realFile = new File(orcDir,name);
        // execute() uses AsyncTask's default executor, which is serial on Honeycomb and later, so
        // downloads queue behind other tasks started that way.
        new DownloadTask(fileUrl, tmpFile, realFile,listener).execute();
    }
}
