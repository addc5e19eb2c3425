package unnamed;

import java.util.List;

/**
 * Payload of MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE: why the payment message list changed
 * (code) and a copy of it, read as .list or .data.
 */
public class MessageListEvent2 {
    public final int code;
    public final List<PayDetail> list;
    public final List<PayDetail> data;

    public MessageListEvent2(int code, List<PayDetail> list) {
        this.code = code;
        this.list = list;
        this.data = list;
    }
}
