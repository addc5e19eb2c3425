/*
 * Shows a dialog in which the user writes a reason and applies to join the clan whose uid was
 * passed to newInstance. The uid goes through the arguments bundle and is read back in onCreate.
 * initViews wires cancel and send to onClick, focuses the reason field and forces the keyboard
 * open. Send hides the keyboard, shows the host's loading indicator, and hands the uid, the reason
 * and a callback built from this fragment and its activity to the clan service.
 */
package com.valnetec.coco.clan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ClanService;
import unnamed.JoinClanCallback;
import unnamed.ServiceLocator;

public class JoinClanFragment extends FixedDialogFragment implements OnClickListener{
    private TextView cancelView;
    private TextView confirmView;
    private EditText reasonInput;
    private InputMethodManager inputManager;
    private int clanUid;
    /**
     * Static getter for the clan uid; it returns 0 before onCreate has read the arguments.
     */
    public static int getClanUid(JoinClanFragment fragment) {
        return fragment.clanUid;
    }

    public static JoinClanFragment newInstance(int clanUid) {
        JoinClanFragment fragment = new JoinClanFragment();
        Bundle args = new Bundle();
        args.putInt("clan_uid", clanUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.defaultDialogTransparentStyle);

        // getArguments is null unless newInstance set it, and this read would then throw.
        clanUid = getArguments().getInt("clan_uid");
    }   
    
    @Override
    public void onDestroy() {
        inputManager.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0); //强制隐藏键盘
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_join_clan, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        cancelView = (TextView)view.findViewById(R.id.cancel);
        confirmView = (TextView)view.findViewById(R.id.send);
        
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        
        reasonInput = (EditText)view.findViewById(R.id.reason);
        reasonInput.requestFocus();
        
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,  0); // 强制显示键盘
    }

    @Override
    public void onClick(View iv) {
        // Both buttons close the keyboard first. Only cancel dismisses the dialog here; send
        // leaves it open while the request is under way.
        switch(iv.getId()) {
        case R.id.cancel:
            inputManager.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0); //强制隐藏键盘
            dismiss();
            break;
        case R.id.send: {
            inputManager.hideSoftInputFromWindow(reasonInput.getWindowToken(), 0); //强制隐藏键盘
            // The text is sent as typed, so an empty field goes as an empty string.
            String reason = reasonInput.getText().toString();
            ((BaseFinishActivity)getActivity()).showLoading("");
            // The cast on the line above requires the host to be a BaseFinishActivity. The
            // callback receives both this fragment and that activity.
            final JoinClanCallback callback = new JoinClanCallback(this, getActivity());
            ServiceLocator.getService(ClanService.class).applyToJoin(clanUid, reason, callback);             
            }
            break;
        }
    }
}
