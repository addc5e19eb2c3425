/*
 * Handles a gift purchase result. On success it builds the gift message JSON from the stored
 * request and the order's owner honor, then passes it to MainApi.deleteName. On failure it only
 * logs the code and message.
 */
package unnamed;

class PurchaseCallback extends ResultCallback3 {

    final GiftManager owner;

    final GiftMessageInfo request;


    PurchaseCallback(GiftManager giftManager, Object cookie,GiftMessageInfo purchase) {
        super(cookie);
        owner = giftManager;
        request = purchase;
    }

    @Override
    public void onResult(int code, String msg, Object result)
    {
        onPurchaseResult(code,msg,(GiftOrderInfo)result);

    }

    public void onPurchaseResult(int code, String msg,GiftOrderInfo resOrder)
    {
        if(code == 0){
            // The order's owner honor is the only value taken from the response.
            String json = GiftMessageInfo.toJson(request.getGiftMessageId(), request.getToUid(), request.getNum(),
                    request.isLeader(),request.getToName(),request.getConfigId(), resOrder.getOwnerHonor(),request.getMoneyType());
            ServiceLocator2.get(MainApi.class).deleteName(json);
        }else {
            Logger2.d(owner.tag, "购买失败,code ="+ code + " msg = "+ msg);
        }
    }
}
