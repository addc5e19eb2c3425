/*
 * Full-screen dialog that shows the auto-exchange on/off state, lets the user flip it with a
 * switch image, and confirms it. AutoExchangeSwitchClickListener changes autoExchangeOn, titleView
 * and switchButton directly. AutoExchangeConfirmClickListener reads autoExchangeOn and contentText
 * to choose the request. These package-private fields are the state the two listeners share with
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class AutoExchangeDialog extends Dialog {
    TextView titleView;
    TextView contentText;
    ImageView switchButton;
    private TextView confirmButton;
    private boolean canceledOnTouchOutside;
    /**
     * Pending switch state. It starts from the constructor value and is what the confirm listener
     * submits.
     */
    boolean autoExchangeOn;

    public AutoExchangeDialog(Context context, boolean on, String msg) {
        super(context, R.style.DialogFullStyle);
        init(context, on, new SpannableString(msg));
    }

    /**
     * 初始化一些配置信息
     *
     * @param context
     */
    private void init(final Context context, boolean on, SpannableString content) {
        setContentView(R.layout.dialog_coin_auto_exchange_layout);
        setCanceledOnTouchOutside(false);
        autoExchangeOn = on;
        this.titleView = (TextView) findViewById(R.id.dialog_title_tv);
        titleView.setText(buildStatusText(on));
        contentText = (TextView) findViewById(R.id.dialog_content_tv);
        // An empty message leaves the content text as the layout defines it.
        if (!TextUtils.isEmpty(content)) {
            contentText.setText(content);
        }
        switchButton = (ImageView) findViewById(R.id.switch_btn);
        switchButton.setSelected(autoExchangeOn);
        switchButton.setOnClickListener(new AutoExchangeSwitchClickListener(this));
        confirmButton = (TextView) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new AutoExchangeConfirmClickListener(this));
    }

    /**
     * Title text for a state: true appends the "on" wording and false the "off" wording after the
     * auto-exchange label.
     */
    final String buildStatusText(boolean on) {
        return "自动兑换：" + (on ? "开启" : "关闭");
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Records the flag so onKeyDown can consult it; init sets it to false.
        canceledOnTouchOutside = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While outside-touch cancel is off, key presses skip Dialog's default key handling, so
        // the back key does not close the dialog.
        return canceledOnTouchOutside ? super.onKeyDown(keyCode, event) : false;
    }
}
