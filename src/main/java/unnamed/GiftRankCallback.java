/*
 * Completes a gift-ranking request. On success it attaches the fetched contact details to the
 * matching session view states and gives the owner a map with the server extras under svrdata and
 * the updated list under retlist. On failure it logs the code and reports null data.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.List;
import java.util.Map;

class GiftRankCallback extends ResultCallback3 {

    final GiftManager owner;

    final Map extras;

    final List members;

    final ResultCallback3 callback;


    GiftRankCallback(GiftManager giftManager, Object cookie, Map mapExtra, List viewStates, ResultCallback3 resultCallback3) {
        super(cookie);
        owner = giftManager;
        extras = mapExtra;
        members = viewStates;
        callback = resultCallback3;
    }

    @Override
    public void onResult(int code, String msg, Object result)
    {
        onGiftRankResult(code, msg, (List) result);
    }

    public void onGiftRankResult(int errCode, String errMsg, List<ContactInfo> relationList)
    {
        if(errCode == 0){
            Map resultMap = new ArrayMap();
            resultMap.put("svrdata", extras);

            // This is a nested scan. A contact is set on every view state whose getScrollX equals
            // the contact's uid, so several states can share one contact, and states with no match
            // keep their old session.
            for (ContactInfo contact : relationList) {
                for (SessionViewState item : (List<SessionViewState>) members) {
                    if(contact.getUid() == item.getScrollX()){
                        item.setSession(contact);
                    }
                }
            }
            resultMap.put("retlist", members);
            this.owner.notifyResult(this.callback, errCode, errMsg, resultMap);
        }else {
            Logger2.d(owner.tag, "获取礼物排行榜时,"+"获取联系人详情出错，原因:"+ errCode);
            this.owner.notifyResult(this.callback, errCode, errMsg, null);
        }
    }
}
