/*
 * Full-screen dialog that asks for an invite code. The confirm button starts disabled, and
 * InviteCodeWatcher enables it once the field holds text. Confirm passes the text to the submit
 * listener; cancel dismisses the dialog and then calls the cancel listener. The package-private
 * fields let those helper listeners reach the dialog's views and callbacks.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;

public class InviteCodeDialog extends Dialog {
    TextView confirmButton;
    EditText inputEdit;
    InviteSubmitListener submitListener;
    View.OnClickListener cancelListener;
    Context context;

    private TextView titleView;
    private TextView cancelButton;


    public InviteCodeDialog(Context context, String title, String hintMessage) {
        super(context, R.style.DialogFullStyle);
        this.context = context;
        // Views are wired in the constructor, so the dialog is ready for show() as soon as it is
        // built.
        setupViews( title, hintMessage);
    }

    private void setupViews(String titleMessage, String hintMessage) {
        setContentView(R.layout.dialog_task_fill_invite_code);
        setCanceledOnTouchOutside(true);

        titleView = (TextView) findViewById(R.id.dialog_title_tv);
        titleView.setText(titleMessage);

        confirmButton = (TextView) findViewById(R.id.confirm);
        // Disabled until text arrives, so an empty code cannot be submitted from a fresh dialog.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new InviteConfirmListener(this));

        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new InviteCancelListener(this));

        inputEdit = (EditText)findViewById(R.id.et_submit_message);
        inputEdit.setHint(hintMessage);
        // The phone input type brings up a numeric-style keypad for the code.
        inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        inputEdit.addTextChangedListener(new InviteCodeWatcher(this));
    }

    public void clearInput() {
        inputEdit.setText("");
    }

    public void setSubmitListener(InviteSubmitListener listener) {
        this.submitListener = listener;
    }
}
