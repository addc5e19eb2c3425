/*
 * Edits a room's password with an on/off switch and a text field, in one of two modes chosen by
 * whether setConfirmListener was called. Without a confirm listener, the switch starts from the
 * room settings, and submitting sets or clears the password through MainApi. With one, the switch
 * starts off, and submitting passes the click to that listener and dismisses, leaving the caller
 * to read getPassword. Static accessors expose the tip, edit area, no-password text, password
 * field and room settings to code outside the class.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;

import unnamed.MainApi;
import unnamed.PwdChangeSuccessCallback;
import unnamed.PwdChangeSuccessCallbackAlt;
import unnamed.PwdSwitchListener;
import unnamed.PwdTextWatcher;
import unnamed.ServiceLocator;
import unnamed.ToastDialogUtil;
import unnamed.VoiceRoomInfo;

/**
 * 房间加密Fragment.
 */
public class ModfiyPwdFragment extends FixedDialogFragment implements View.OnClickListener {

    private CoCoToggleSwitch pwdSwitch;
    private EditText pwdEdit;
    private TextView tipText;
    private View editView;
    private TextView noPwdText;
    private VoiceRoomInfo userInfo;
    private TextView submitText;
    private View rootView;

    private View.OnClickListener confirmListener;

    public static TextView getTipText(ModfiyPwdFragment modfiyPwdFragment) {
        return modfiyPwdFragment.tipText;
    }

    public static View getEditView(ModfiyPwdFragment modfiyPwdFragment) {
        return modfiyPwdFragment.editView;
    }

    public static VoiceRoomInfo getUserInfo(ModfiyPwdFragment modfiyPwdFragment) {
        return modfiyPwdFragment.userInfo;
    }

    public static EditText getPwdEdit(ModfiyPwdFragment modfiyPwdFragment) {
        return modfiyPwdFragment.pwdEdit;
    }

    public static TextView getNoPwdText(ModfiyPwdFragment modfiyPwdFragment) {
        return modfiyPwdFragment.noPwdText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Settings are read when the view is built; without a confirm listener they must be
        // non-null, since getHasPwd is called on them just below.
        userInfo = ServiceLocator.get(MainApi.class).getSettings();
        rootView = inflater.inflate(R.layout.modify_pwd_layout, container, false);

        pwdSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.pwd_switch);
        pwdEdit = (EditText) rootView.findViewById(R.id.edit_pwd);
        tipText = (TextView) rootView.findViewById(R.id.edit_tip);
        editView = rootView.findViewById(R.id.edit_view);
        noPwdText = (TextView) rootView.findViewById(R.id.no_pwd);
        submitText = (TextView) rootView.findViewById(R.id.submit_pwd);
        pwdEdit.addTextChangedListener(new PwdTextWatcher(this));

        pwdSwitch.setmChangedListener(new PwdSwitchListener(this));

        // setConfirmListener must be called before the view is created for the switch to start
        // off; a later call changes only what submit does.
        if (confirmListener == null) {
            if (userInfo.getHasPwd() == 1) {
                pwdSwitch.setOpen(true, true);
            } else {
                pwdSwitch.setOpen(false, true);
            }
        } else {
            pwdSwitch.setOpen(false, true);
        }

        submitText.setOnClickListener(this);

        return rootView;
    }

    public String getPassword() {
        // Returns an empty string whenever the switch is off, whatever the field holds.
        return pwdSwitch.isChecked() ? pwdEdit.getText().toString() : "";
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_pwd) {
            String pwd = pwdEdit.getText().toString();

            // The checks run in this order. An on switch with an empty field only shows a toast.
            // Next, a confirm listener takes the click. Next, an on switch sets the typed
            // password. Last, an off switch clears the password with an empty string, but only if
            // the room had one. An off switch on a room without a password does nothing.
            if (pwdSwitch.isChecked() && TextUtils.isEmpty(pwd)) {
                ToastDialogUtil.showToast("请输入密码");
            } else if (confirmListener != null) {
                confirmListener.onClick(v);
                dismiss();
            } else if (pwdSwitch.isChecked()) {
                ServiceLocator.get(MainApi.class).fetchNameMeta(pwd, new PwdChangeSuccessCallback(this, this));
            } else if (userInfo.getHasPwd() == 1) {
                ServiceLocator.get(MainApi.class).fetchNameMeta("", new PwdChangeSuccessCallbackAlt(this, this));
            }
        }
    }

}
