/*
 * Payment request and response callbacks go to the base activity first, and the activity then
 * finishes at once, so it shows no screen of its own.
 */
package com.valnetec.coco.wxapi;

import com.valnetec.coco.WXAuthBaseActvity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXPayEntryActivity extends WXAuthBaseActvity {

    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        finish();
    }
}
