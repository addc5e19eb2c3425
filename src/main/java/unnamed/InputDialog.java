/*
 * Shows a full-style dialog with a title, one text field capped at a maximum length, a counter of
 * remaining characters, and confirm and cancel buttons. The constructors store the context and the
 * input type, then build the views. Helper listeners read the package-visible fields editText,
 * limitCountView and the listener fields directly. Confirm and cancel both dismiss the dialog
 * before calling back, and the soft keyboard is requested shortly after the views are built.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;

public class InputDialog extends Dialog {

    private TextView confirmView, cancelView;
    EditText editText;
    private TextView titleView;
    TextView limitCountView;
    OnConfirmListener confirmListener;
    View.OnClickListener cancelListener;
    OnTextChangedListener textChangedListener;
    Context context;
    private boolean canceledOnTouchOutside;
    private int inputType = InputType.TYPE_CLASS_TEXT;

    public InputDialog(Context context, String title, String hint, int maxLength) {
        super(context, R.style.DialogFullStyle);
        this.context = context;
        initViews(title, hint, maxLength);
    }

    public InputDialog(Context context, String title, String hint, int maxLength, int inputType) {
        super(context, R.style.DialogFullStyle);
        this.context = context;
        // This must be set before initViews runs, because initViews applies inputType to the
        // field.
        this.inputType = inputType;
        initViews(title, hint, maxLength);
    }


    private void initViews(String title, String hint, int length) {
        setContentView(R.layout.dialog_submit_message);
        titleView = (TextView) findViewById(R.id.dialog_title_tv);
        titleView.setText(title);
        confirmView = (TextView) findViewById(R.id.confirm);
        confirmView.setOnClickListener(new ConfirmClickListener4(this));
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(new CancelClickListener2(this));

        editText = (EditText) findViewById(R.id.et_submit_message);
        editText.setHint(hint);
        // The length filter keeps the text at most length characters, and TextLimitWatcher counts
        // the counter down from that same number.
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        editText.setFilters(filters);
        editText.setInputType(inputType);
        editText.addTextChangedListener(new TextLimitWatcher(this, length));
        limitCountView = (TextView) findViewById(R.id.tv_limit_count);
        // The counter starts at the full limit, e.g. 50 for an empty field with maxLength 50.
        limitCountView.setText(length + "");

        // 100ms后显示键盘
        getWindow().getDecorView().postDelayed(new ShowKeyboardRunnable3(this), 100);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 获取输入框中输入的文本
     */
    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
