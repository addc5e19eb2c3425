package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SecurePrefs {
	
	public static String getSecureString(Context context, String config, String key){
		// Locking on the class keeps reads and writes of all keys in order.
		synchronized (SecurePrefs.class) {
			if(context == null
					|| StringUtil.isEmpty(config)
					|| StringUtil.isEmpty(key)){
				return null;
			}
			String ret = null;
			
			try {
				// A missing key reads as an empty string and so returns null without decrypting.
				String encrypted = SharedPreferencesUtils.getPreference(context, config, key, "");
				if(!StringUtil.isEmpty(encrypted)){
					//in case of empty "encrypted", to avoid decrypt exception
					ret = CipherUtil.decrypt(CipherUtil.getSecret(), encrypted);				
				}
			} catch (Throwable e) {
			}		
			
			return ret;
		}
	}
	
	public static void putSecureString(Context context, String config, String key, String value){
		synchronized (SecurePrefs.class) {
			if(StringUtil.isEmpty(config)
					|| StringUtil.isEmpty(key)
					|| context ==null){
				return;
			}
			try {
				String encrypted = CipherUtil.encrypt(CipherUtil.getSecret(), value);
				Map<String, String> map = new HashMap<String, String>();
				map.put(key, encrypted);
				SharedPreferencesUtils.savePreferences(context, config, map);
			} catch (Throwable e) {
			}
		}
	}
}
