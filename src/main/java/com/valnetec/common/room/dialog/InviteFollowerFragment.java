/*
 * Shows an editable invitation notice for a room's followers, titled and hinted with the name
 * passed as zhubo_name. newInstance stores that name and the room id as arguments, and onCreate
 * reads them back or requests a dismiss when there are none. initViews builds the title and hint
 * from the name, then attaches a text watcher and the cancel and send listeners, each given this
 * fragment. Static accessors expose the tip view, the edit field and the room id to code outside
 * the class.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.InviteFollowerCloseListener;
import unnamed.InviteFollowerSendListener;
import unnamed.InviteFollowerTextWatcher;

public class InviteFollowerFragment extends FixedDialogFragment {

    private TextView titleText;
    private EditText titleEdit;
    private TextView tipText;
    private TextView cancelButton;
    private TextView okButton;
    private String rid;
    private String zhuboName;

    public static TextView getTipText(InviteFollowerFragment fragment) {
        return fragment.tipText;
    }

    public static EditText getTitleEdit(InviteFollowerFragment fragment) {
        return fragment.titleEdit;
    }

    public static String getRid(InviteFollowerFragment fragment) {
        return fragment.rid;
    }

     public static InviteFollowerFragment newInstance(String zhubo_name, String rid) {
        Bundle arguments = new Bundle();
        arguments.putString("zhubo_name", zhubo_name);
        arguments.putString("rid", rid);
        InviteFollowerFragment followerFragment = new InviteFollowerFragment();
        followerFragment.setArguments(arguments);
        return followerFragment;
    }

    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        setCanceledOnTouchOutside(true);
        // With no arguments both fields stay null and a dismiss is requested; if the view is still
        // built, string concatenation renders the name as the text null.
        if (getArguments() != null) {
            zhuboName = getArguments().getString("zhubo_name");
            rid = getArguments().getString("rid");
            return;
        }
        dismiss();
    }

    @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_invite_follower, container, false);
        initViews(inflate);
        return inflate;
    }

    private void initViews(View view) {
        titleText = (TextView) view.findViewById(R.id.pop4_title_tv);
         titleText.setText(zhuboName + " 开播通知");
        titleEdit = (EditText) view.findViewById(R.id.edit_title);
        titleEdit.setHint(zhuboName + " 邀请你进入房间");
        tipText = (TextView) view.findViewById(R.id.edit_tip);
        titleEdit.addTextChangedListener(new InviteFollowerTextWatcher(this));
        // Puts the cursor after any text the layout preloads; an empty field gives position 0.
        titleEdit.setSelection(titleEdit.getText().length());
        cancelButton = (TextView) view.findViewById(R.id.pop4_cancel_tv);
        okButton = (TextView) view.findViewById(R.id.pop4_ok_tv);
        // Both buttons get separate listener objects that are given this fragment, not the
        // fragment itself as listener.
        cancelButton.setOnClickListener(new InviteFollowerCloseListener(this));
        okButton.setOnClickListener(new InviteFollowerSendListener(this));
    }
}
