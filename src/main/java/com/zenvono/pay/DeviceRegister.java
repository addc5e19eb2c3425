/*
 * Sends device ids with the product and retailer ids to the URL held in the string resource
 * anfan_register_url. The plain parameters are never sent: signParams reduces them to one signed
 * "key" entry. ImeiRegisterCallback only logs the reply.
 */
package com.zenvono.pay;

import android.content.Context;
import android.text.TextUtils;

import com.zenvono.pay.crypto.SignUtil;
import com.zenvono.pay.http.SimpleHttpRequester;
import com.zenvono.pay.utils.Constants;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将设备信息传给服务端
 */
public class DeviceRegister {

	public static void register(final Context context, String productId,
			String retailerId) {

		Map<String, String> params = new HashMap<String, String>();
		// Constants.deviceId and androidId must already be filled in; ZenvoNoPaySDK.init calls
		// Constants.initDeviceInfo before it calls register.
		params.put("imei", Constants.deviceId);
		params.put("app_type", "android");
		params.put("time", System.currentTimeMillis() + "");
		params.put("pid", productId);
		params.put("rid", retailerId);
		params.put("android_id", Constants.androidId);

		// After this line only "key" remains. If signing fails, null is what gets passed to
		// request.
		params = signParams(params);
		SimpleHttpRequester httpUtil = new SimpleHttpRequester();
		httpUtil.request(context, context.getString(ResourceUtil.getStringId(context, "anfan_register_url")), new ImeiRegisterCallback(), params);
	}

	private static Map signParams(Map params) {
		Map<String, String> headers = null;
		try {
			headers = new HashMap<String, String>();
			List<String> keys = new ArrayList<String>(params.keySet());
			// Sorting fixes the order of the signed string:
			// android_id=..&app_type=android&imei=..&pid=..&rid=..&time=.. ("android_id" sorts
			// before "app_type").
			Collections.sort(keys);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < keys.size(); i++) {
				String key = keys.get(i);
				String value = (String) params.get(key);
				// Null or empty values become empty, so the pair is still written, as "imei=" for
				// example.
				if (TextUtils.isEmpty(value)) {
					value = "";
				}
				sb.append(key + "=" + URLEncoder.encode(value, "utf-8") + "&");
			}
			// Removes the trailing "&". Six keys are always present, so the buffer is never empty
			// here.
			sb.deleteCharAt(sb.length() - 1);
			LogUtil.e("http", "加密前：" + sb.toString());
			// The joined string goes through SignUtil.encrypt with a constant key, and the output
			// becomes the only entry.
			String jiaMi = SignUtil.encrypt(sb.toString(),
					"YOUR_SIGN_KEY");
			LogUtil.e("http", "加密后：" + jiaMi);

			headers.put("key", jiaMi);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e("http", e.getMessage().toString());
			return null;
		}
		return headers;
	}

}
