package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.DianmondGoldChangeFragment;

/**
 * Buys gold with the diamonds typed ("pay.buy_gold"); the dialog closes when the exchange is done
 * and says why when it fails.
 */
public class GoldExchangeConfirmListener implements View.OnClickListener {
    final DianmondGoldChangeFragment fragment;

    public GoldExchangeConfirmListener(DianmondGoldChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = DianmondGoldChangeFragment.getAmountInput(fragment).getText().toString();
        long diamonds;
        try {
            diamonds = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return;
        }
        if (diamonds <= 0) {
            return;
        }
        // Disabled until the answer comes, so one tap sends one request.
        DianmondGoldChangeFragment.getConfirmButton(fragment).setEnabled(false);
        ServiceLocator2.get(ExchangeService.class).fetchConfigSince(diamonds, new ResultCallback3<Object>(fragment) {
            @Override
            public void onResult(int code, String msg, Object data) {
                if (fragment.getActivity() == null) {
                    return;
                }
                if (code == 0) {
                    ToastUtil.show(fragment.getActivity(), "兑换成功");
                    fragment.dismissAllowingStateLoss();
                } else {
                    DianmondGoldChangeFragment.getConfirmButton(fragment).setEnabled(true);
                    ToastUtil.show(fragment.getActivity(), msg == null || msg.length() == 0 ? "兑换失败" : msg);
                }
            }
        });
    }
}
