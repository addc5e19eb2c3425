/*
 * Handles the reply to the order request sent by PayConfirmClickListener and reaches the screen
 * through parent.payType. onStart shows the loading dialog and disables the pay button, and
 * onSuccess and onFailure restore both. On code 300 it refreshes the balance, shows the message,
 * finishes the screen and then reports success. On any other code it shows the message and starts
 * polling the order status.
 */
package com.zenvono.pay.activity;

import com.zenvono.pay.ResponseKeys;
import com.zenvono.pay.http.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderRequestCallback implements ResponseCallback {

    final PayConfirmClickListener parent;

    OrderRequestCallback(PayConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String url, String result) {
        parent.payType.loadingDialog.dismiss();
        parent.payType.payButton.setClickable(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int returnCode = jsonObject.getInt(ResponseKeys.returnCodeKey);
            String msg = jsonObject.getString(ResponseKeys.msgKey);
            // notifyPaySuccess runs after finish() without trouble, because finish only schedules
            // the activity to close.
            if (returnCode == 300) {
                parent.payType.updateBalance();
                parent.payType.showToast(msg);
                parent.payType.finish();
                parent.payType.notifyPaySuccess();
            } else {
                parent.payType.showToast(msg);
                //查询订单状态
                parent.payType.pollOrderStatus(parent.payType, parent.payType.orderInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String url, int code, String msg) {
        parent.payType.loadingDialog.dismiss();
        parent.payType.payButton.setClickable(true);
    }

    @Override
    public void onStart(String urlPath) {
        //dismiss逻辑在onSuccess与onFailure中
        parent.payType.loadingDialog.show();
        parent.payType.payButton.setClickable(false);
    }
}
