/*
 * Applies one page of lucky-bag records from the server to the fragment's send list or take list.
 * On success it shows either the pager or the empty view based on total, replaces or appends rows,
 * sets the list's pending state and advances the page counter. On failure it ends the load with an
 * error state and shows a toast with the code.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.MyLuckyBagFragment;

import java.util.List;
import java.util.Map;

public class MyLuckyBagListCallback extends ResultCallback3 {
    final MyLuckyBagFragment fragment;

    /**
     * The value "send" selects the send tab's views, and every other value, such as "take",
     * selects the take tab's views.
     */
    final String mode;

    public MyLuckyBagListCallback(final MyLuckyBagFragment fragment, final Object reference, final String mode) {
        super(reference);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        showResult(code, msg, (Map) data);
    }

    public void showResult(int code, String msg, Map data) {
        if (code == 0) {
            int total = MessageUtil.getInt(data, "total");
            // A total of 0 hides the pager and shows only this mode's empty view. The list below
            // is still applied and the page is still advanced.
            if (total == 0) {
                MyLuckyBagFragment.getViewPager(fragment).setVisibility(View.GONE);
                if (mode.equals("send")) {
                    MyLuckyBagFragment.getNoSendDataView(fragment).setVisibility(View.VISIBLE);
                    MyLuckyBagFragment.getNoGainedDataView(fragment).setVisibility(View.GONE);
                } else {
                    MyLuckyBagFragment.getNoSendDataView(fragment).setVisibility(View.GONE);
                    MyLuckyBagFragment.getNoGainedDataView(fragment).setVisibility(View.VISIBLE);
                }
            } else {
                MyLuckyBagFragment.getViewPager(fragment).setVisibility(View.VISIBLE);
                MyLuckyBagFragment.getNoGainedDataView(fragment).setVisibility(View.GONE);
                MyLuckyBagFragment.getNoSendDataView(fragment).setVisibility(View.GONE);
            }
            List list = MessageUtil.getList(data, "data");
            if (mode.equals("send")) {
                // Page 1 replaces the adapter contents, so a refresh that resets the page to 1
                // drops older rows. Later pages append to the existing rows.
                if (MyLuckyBagFragment.getPage(fragment) == 1) {
                    MyLuckyBagFragment.getSendAdapter(fragment).setItems(list);
                    MyLuckyBagFragment.getSendListView(fragment).finishLoadMore(5);
                } else {
                    MyLuckyBagFragment.getSendAdapter(fragment).addItems(list);
                    MyLuckyBagFragment.getSendListView(fragment).setPendingState(7);
                }
                // State 8 is set after 7 when loading should stop: more than 40 rows, as many rows
                // as total, or an empty page. For example, with total 25, page 1 returns 20 rows
                // and loading continues; page 2 returns 5, the count reaches 25, and state 8 is
                // set.
                if (MyLuckyBagFragment.getSendAdapter(fragment).getCount() > 40 || MyLuckyBagFragment.getSendAdapter(fragment).getCount() == total|| list.size() == 0) {
                    MyLuckyBagFragment.getSendListView(fragment).setPendingState(8);
                }
            } else {
                if (MyLuckyBagFragment.getPage(fragment) == 1) {
                    MyLuckyBagFragment.getTakeAdapter(fragment).setItems(list);
                    MyLuckyBagFragment.getTakeListView(fragment).finishLoadMore(5);
                } else {
                    MyLuckyBagFragment.getTakeAdapter(fragment).addItems(list);
                    MyLuckyBagFragment.getTakeListView(fragment).setPendingState(7);
                }
                if (MyLuckyBagFragment.getTakeAdapter(fragment).getCount() > 40 || MyLuckyBagFragment.getTakeAdapter(fragment).getCount() == total || list.size() == 0) {
                    MyLuckyBagFragment.getTakeListView(fragment).setPendingState(8);
                }
            }
            // The counter advances only on success, so after a failure the next request asks for
            // the same page again.
            MyLuckyBagFragment.nextPage(fragment);
        } else {
            if (mode.equals("send")) {
                if (MyLuckyBagFragment.getPage(fragment) == 1) {
                    MyLuckyBagFragment.getSendListView(fragment).finishLoadMore(6);
                } else {
                    MyLuckyBagFragment.getSendListView(fragment).setPendingState(9);
                }
            } else {
                if (MyLuckyBagFragment.getPage(fragment) == 1) {
                    MyLuckyBagFragment.getTakeListView(fragment).finishLoadMore(6);
                } else {
                    MyLuckyBagFragment.getTakeListView(fragment).setPendingState(9);
                }
            }
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
