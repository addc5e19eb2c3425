/*
 * Handles the reply to a UnionPay order request from AFPayType. onStart makes the shared loading
 * dialog ignore outside touches, shows it and disables the pay button. Both outcomes turn
 * outside-touch cancelling back on and dismiss the dialog. On code 40, msg is handed to
 * UPPayAssistEx.startPay and the pay button stays disabled. Other codes, parse errors and failures
 * re-enable the button and, except for parse errors, show a toast.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.LogUtil;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

class UnionPayRequestCallback implements ResponseCallback {

    final AFPayType payType;

    UnionPayRequestCallback(AFPayType payType) {
        this.payType = payType;
    }

    @Override
    public void onSuccess(String url, String result) {
        // Undoes onStart's setting, so other uses of the shared loadingDialog, such as
        // OrderRequestCallback's, can again be dismissed by an outside touch.
        payType.loadingDialog.setCanceledOnTouchOutside(true);
        payType.loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            LogUtil.e(AFPayType.TAG, "msg:" + msg);
            if (returnCode == 40) {
                //调到SDK中
                UPPayAssistEx.startPay(payType, null, null, msg, "00");
            } else {
                payType.payButton.setClickable(true);
                payType.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            payType.payButton.setClickable(true);
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        payType.showToast("服务器响应异常");
        payType.payButton.setClickable(true);
        payType.loadingDialog.setCanceledOnTouchOutside(true);
        payType.loadingDialog.dismiss();
    }

    @Override
    public void onStart(String urlPath) {
        payType.loadingDialog.setCanceledOnTouchOutside(false);
        payType.loadingDialog.show();
        payType.payButton.setClickable(false);
    }
}
