/*
 * Runs when the user confirms the payment dialog. It builds the order parameters, signs them and
 * sends them to the "anfan/pay" endpoint, and OrderRequestCallback handles the reply. Only vid and
 * sn go into the signed string; the user fields are added after signing, so they are sent without
 * being covered by the signature.
 */
package com.zenvono.pay.activity;

import android.content.DialogInterface;

import com.zenvono.pay.crypto.SignUtil2;
import com.zenvono.pay.http.ApiParams;
import com.zenvono.pay.http.HttpRequester;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class PayConfirmClickListener implements DialogInterface.OnClickListener {

    final AFPayType payType;

    PayConfirmClickListener(AFPayType payType) {
        this.payType = payType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        Map<String, String> map = new HashMap<>();
        map.put("vid", payType.cpInfo.getAppId());
        map.put("sn", payType.orderInfo.getGenerateOrderId());


        // The TreeMap sorts the keys, so the signed string does not depend on HashMap order; for
        // example, vid 10 and sn A1 always give "sn=A1&vid=10".
        TreeMap<String, String> treeMap = new TreeMap<String,String>(map);
        StringBuffer stringBuffer = new StringBuffer();
        Set<String> set = treeMap.keySet();
        for (String key : set) {
            stringBuffer.append(key + "=" + treeMap.get(key) + "&");
        }
        // Removes the trailing "&". The map always holds two entries at this point, so the buffer
        // is never empty.
        stringBuffer.deleteCharAt(stringBuffer.length()-1);

        String sign = SignUtil2.sign(stringBuffer.toString(), payType.cpInfo.getAppKey());
        // sign is added only after the string is built, so it is never part of its own input.
        map.put("sign", sign);

        map.put("uid", payType.userInfo.getUid());
        map.put("uuid", payType.userInfo.getUuid());
        map.put("ucid", payType.userInfo.getUcid());

        HttpRequester requester = new HttpRequester();
        requester.requestWithParams(payType, ApiParams.buildUrl("anfan/pay"), new OrderRequestCallback(this), map);
    }
}
