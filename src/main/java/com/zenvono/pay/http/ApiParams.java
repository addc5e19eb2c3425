/*
 * Builds request URLs and the parameter maps sent for account, phone, voucher, order and payment
 * calls. Each builder returns a new HashMap with String keys. The order-list, order-creation and
 * payment builders also sort their fields by key, join them as key=value pairs and sign that text
 * with SignUtil2 using the app key from CPInfo. HttpUtil.postForm compares request URLs against
 * buildUrl results to pick its timeout.
 */
package com.zenvono.pay.http;

import com.zenvono.pay.entity.CPInfo;
import com.zenvono.pay.entity.OrderInfo;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.crypto.SignUtil2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ApiParams {

    /**
     * The SDK server's address with a trailing slash, from the string resource anfan_api_url (set
     * by ZenvoNoPaySDK.init); until then the built-in servers are used.
     */
    public static String apiHost;

    /**
     * Uses apiHost as given, so it must end with a slash. Otherwise LogUtil.isDebugable() picks
     * the debug or release built-in server. Because HttpUtil.postForm matches URLs against this
     * result, apiHost should not change between building a URL and posting to it.
     */
    public static String buildUrl(String path) {
        if (apiHost != null) {
            return apiHost + path;
        }
        if (LogUtil.isDebugable()) {
            return "http://kfa.gamepay.example/" + path;
        } else {
            return "http://api4.gamepay.example/" + path;
        }
    }

    /**
     *
     * @param uid 用户名或手机号
     */
    public static Map loginParams(String uid, String pwd) {
        // The login, auth and check builders put the same uid, pwd and rnd fields. rnd is fetched
        // from ZenvoNoPaySDK.getRnd() each time a map is built.
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("pwd", pwd);
        map.put("rnd", ZenvoNoPaySDK.getRnd());
        return map;
    }

    public static Map authParams(String uid, String pwd) {
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("pwd", pwd);
        map.put("rnd", ZenvoNoPaySDK.getRnd());
        return map;
    }

    public static Map checkParams(String uid, String pwd) {
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("pwd", pwd);
        map.put("rnd", ZenvoNoPaySDK.getRnd());
        return map;
    }

    public static Map phoneParams(String phoneNumber) {
        Map map = new HashMap();
        map.put("phoneNumber", phoneNumber);
        return map;
    }

    public static Map smsCodeParams(String phoneNumber, String pwd, String authCode) {
        Map map = new HashMap();
        map.put("phoneNumber", phoneNumber);
        map.put("pwd", pwd);
        map.put("authCode", authCode);
        return map;
    }

    public static Map bindPhoneParams(String phoneNumber, UserInfo userInfo) {
        Map map = new HashMap();
        // uid, ucid and uuid are read from userInfo, so a null userInfo throws
        // NullPointerException here and in the other builders that take one.
        map.put("uid", userInfo.getUid());
        map.put("ucid", userInfo.getUcid());
        map.put("uuid", userInfo.getUuid());
        map.put("phoneNumber", phoneNumber);
        return map;
    }

    public static Map verifyPhoneParams(String phoneNumber, String authCode, UserInfo userInfo ) {
        Map map = new HashMap();
        map.put("uid", userInfo.getUid());
        map.put("ucid", userInfo.getUcid());
        map.put("uuid", userInfo.getUuid());
        map.put("phoneNumber", phoneNumber);
        map.put("authCode", authCode);
        return map;
    }
    
    public static Map changeUidParams(String phoneNumber, String authCode, String newUid, UserInfo userInfo) {
    	
    	Map map = new HashMap();
        map.put("uid", userInfo.getUid());
        map.put("uuid", userInfo.getUuid());
        map.put("ucid", userInfo.getUcid());
        map.put("phoneNumber", phoneNumber);
        map.put("authCode", authCode);
        // The requested account name goes under new_uid, next to the current uid taken from
        // userInfo.
        map.put("new_uid", newUid);
        
    	return map;
    }

    public static Map guestParams() {
        Map map = new HashMap();
        // Guest requests send uid as an empty string rather than leaving the key out.
        map.put("uid", "");
        return map;
    }

    public static Map payChannelParams(String ucid, String pid) {
        Map map = new HashMap();
        map.put("ucid", ucid);
        map.put("pid", pid);
        return map;
    }

    public static Map voucherParams(String ucid, String vid) {
        Map map = new HashMap();
        map.put("ucid", ucid);
        map.put("vid", vid);
        return map;
    }

    public static Map changePasswordParams(String uid, String ucid, String uuid, String newpwd, String oldpwd) {
    	Map map = new HashMap();
    	map.put("uid", uid);
    	map.put("ucid", ucid);
    	map.put("uuid", uuid);
    	map.put("newpwd", newpwd);
    	map.put("oldpwd", oldpwd);
        return map;
    }
    
    public static Map orderListParams(String pageIndex, UserInfo userInfo, CPInfo cpInfo) {
        Map map = new HashMap();
        map.put("ucid",userInfo.getUcid());
        map.put("vid",cpInfo.getAppId());
        // Status and page size are fixed at 1 and 10; only pageIndex comes from the caller,
        // unchanged.
        map.put("status","1");
        map.put("page_size","10");
        map.put("page_index",pageIndex);
        // TreeMap orders keys by String natural order, so the signed text is
        // page_index=…&page_size=10&status=1&ucid=…&vid=…. Values are not URL-encoded, and a null
        // value is appended as the text null.
        TreeMap treeMap = new TreeMap(map);
        StringBuffer stringBuffer = new StringBuffer();
        Set set = treeMap.keySet();
        for(Object key:set){
            String value = (String)treeMap.get(key);
            stringBuffer.append((String)key+"="+value+"&");
        }
        // Drops the trailing &. The map always has entries here, so the index is in range.
        stringBuffer.deleteCharAt(stringBuffer.length()-1);
        String sign = SignUtil2.sign(stringBuffer.toString(),cpInfo.getAppKey());
        // sign is put after signing, so it never takes part in the signed text.
        map.put("sign",sign);
        return map;
    }

    public static Map createOrderParams(OrderInfo orderInfo,String uid, CPInfo cpInfo) {
        Map map = new HashMap();
        map.put("uid",uid);
        map.put("vid",cpInfo.getAppId());
        map.put("vorderid",orderInfo.getOrderId());
        map.put("subject",orderInfo.getGoodsName());
        map.put("body",orderInfo.getGoodsDesc());
        // Every value is cast to String when the signed text is built, so getPayAmount must return
        // a String or the cast throws ClassCastException.
        map.put("fee", orderInfo.getPayAmount());
        // The sorted key order here is body, fee, subject, uid, vid, vorderid.
        TreeMap treeMap = new TreeMap(map);
        StringBuffer stringBuffer = new StringBuffer();
        Set set = treeMap.keySet();
        for(Object key:set){
            String value = (String) treeMap.get(key);
            stringBuffer.append((String)key+"="+value+"&");
        }
        stringBuffer.deleteCharAt(stringBuffer.length()-1);
        String sign = SignUtil2.sign(stringBuffer.toString(), cpInfo.getAppKey());
        map.put("sign",sign);
        return map;
    }

    public static Map payParams(OrderInfo orderInfo, String notifyUrl, UserInfo userInfo, CPInfo cpInfo) {
        Map map = new HashMap();
        map.put("uid", userInfo.getUid());
        map.put("vid",cpInfo.getAppId());
        // notify_url is signed too, so the sorted order becomes body, fee, notify_url, subject,
        // uid, vid, vorderid.
        map.put("notify_url",notifyUrl);
        map.put("vorderid",orderInfo.getOrderId());
        map.put("subject", orderInfo.getGoodsName());
        map.put("body",orderInfo.getGoodsDesc());
        map.put("fee", orderInfo.getPayAmount());
        TreeMap treeMap = new TreeMap(map);
        StringBuffer stringBuffer = new StringBuffer();
        Set set = treeMap.keySet();
        for(Object key:set){
            String value = (String)treeMap.get(key);
            stringBuffer.append((String)key+"="+value+"&");
        }
        stringBuffer.deleteCharAt(stringBuffer.length()-1);
        String sign = SignUtil2.sign(stringBuffer.toString(), cpInfo.getAppKey());
        map.put("sign",sign);
        // ucid is added after sign is computed, so it is sent but not covered by the signature.
        map.put("ucid",userInfo.getUcid());
        return map;
    }
}
