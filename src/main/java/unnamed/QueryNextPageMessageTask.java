/*
 * Background AsyncTask that reloads payment messages from the user database's pay_message table,
 * oldest time_pay first. It widens the window to ten rows beyond what the PaymentManager currently
 * holds and gives the result to setMessages. When the query returns no rows, it instead posts a
 * payment message list update event carrying the manager's current messages.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class QueryNextPageMessageTask extends AsyncTask<Void, Void, Void> {
    final PaymentManager manager;

    QueryNextPageMessageTask(PaymentManager paymentManager) {
        this.manager = paymentManager;
    }

    @Override
    protected Void doInBackground(Void[] voids) {
        return queryNextPageMessage(voids);
    }

    protected Void queryNextPageMessage(Void... voids) {
        // With no database agent or no user database, the task does nothing and posts no event.
        if (DbManager.getAgent() != null) {
            Database database = DbManager.getAgent().getUserDatabase();
            if (database != null) {
                Cursor cursor = null;
                try {
                    List<PayDetail> details = new ArrayList<>();
                    // Load the loaded messages plus the next page of ten
                    cursor = database.query("pay_message", null, null, null, null, null,
                            "time_pay ASC LIMIT " + (this.manager.messages.size() + 10));
                    // Example: with 20 messages held the limit is 30, so rows 1 to 30 come back
                    // and setMessages receives the whole list, not only the ten new ones.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            PayDetail detail = new PayDetail();
                            detail.setmId(cursor.getString(cursor.getColumnIndex("id")));
                            detail.setOrderId(cursor.getString(cursor.getColumnIndex("order_id")));
                            detail.setTotalDiamondCnt(cursor.getInt(cursor.getColumnIndex("total_diamond")));
                            detail.setDeltaDiamondCnt(cursor.getInt(cursor.getColumnIndex("delta_diamond")));
                            detail.setTradeNo(cursor.getString(cursor.getColumnIndex("trade_no")));
                            detail.setFeeCash(cursor.getInt(cursor.getColumnIndex("fee_cash")));
                            // time_pay and send_time are parsed from strings. A null or
                            // non-numeric value throws, which is logged below and leaves the
                            // manager's messages unchanged because setMessages is never reached.
                            detail.setTimePay(Long.valueOf(cursor.getString(cursor.getColumnIndex("time_pay"))));
                            detail.setSendTime(Long.valueOf(cursor.getString(cursor.getColumnIndex("send_time"))));
                            details.add(detail);
                        } while (cursor.moveToNext());
                        this.manager.setMessages(details);
                    } else {
                        // The type 1 event carries copyMessages(), so listeners still receive the
                        // current list when no rows were read.
                        EventManager.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE",
                                new MessageListEvent2(1, this.manager.copyMessages()));
                    }
                } catch (Exception e) {
                    Logger.error("PaymentManager", " queryNextPageMessage  error", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return null;
    }
}
