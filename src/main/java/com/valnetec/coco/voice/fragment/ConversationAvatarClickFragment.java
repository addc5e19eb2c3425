/*
 * Shows a cancelable dialog of actions for a tapped avatar in a voice conversation. onCreate reads
 * the target uid and username from the arguments, then loads the logged-in uid and a VoiceRoomInfo
 * from MainApi settings. onCreateView inflates the layout and sets the action entry's visibility,
 * so it needs those values to be set first. Each of the three entries closes the dialog before
 * acting: one opens the contact detail screen, one only closes, and one shows VestTypeChooseDialog
 * for the target uid.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import unnamed.Analytics;
import unnamed.MainApi;
import unnamed.ServiceLocator2;
import unnamed.UserManager;
import unnamed.VestTypeChooseDialog;
import unnamed.VoiceRoomInfo;

public class ConversationAvatarClickFragment extends FixedDialogFragment implements View.OnClickListener {

    private static final String TAG = ConversationAvatarClickFragment.class.getSimpleName();
    private TextView profileView;
    private View roomView;
    private TextView actionView;
    int uid;
    String username;
    int currentUid;
    VoiceRoomInfo currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.GoalDialog);

        if (getArguments() != null) {
            // uid falls back to -1 when the key is missing, but stays 0 if no arguments bundle was
            // supplied at all.
            uid = getArguments().getInt("uid", -1);
            username = getArguments().getString("username");
        }
        currentUid = ServiceLocator2.get(UserManager.class).getLoginUser().uid;
        currentUser = loadCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both a back press and a tap outside the dialog dismiss it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        View rootView = inflater.inflate(R.layout.fragment_userinfo_voicechat_click, container, false);
        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        profileView = (TextView) rootView.findViewById(R.id.voice_chat_profile);
        roomView = rootView.findViewById(R.id.voice_chat_room);
        actionView = (TextView) rootView.findViewById(R.id.voice_chat_action);

        updateActionVisibility();

        profileView.setOnClickListener(this);
        roomView.setOnClickListener(this);
        actionView.setOnClickListener(this);
    }

    private void updateActionVisibility() {
        // Compares the logged-in uid with the uid of the settings object from loadCurrentUser, not
        // with the tapped uid, so visibility does not depend on which avatar was clicked.
        if (currentUid == currentUser.getUid()) {
            actionView.setVisibility(View.VISIBLE);
        } else {
            actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_chat_profile:
                // Dismissed first so the dialog is gone before the contact screen opens and the
                // analytics event is sent.
                this.dismiss();
                ContactDetailActivity.start(getActivity(), uid);
                Analytics.onEvent(CocoCoreApplication.getInstance(), "129");
                break;
            case R.id.voice_chat_room:
                // The host activity is looked up, but the room entry only closes the dialog.
                if (getBaseActivity(VoiceRoomActivity.class) != null) {
                }
                dismiss();
                break;
            case R.id.voice_chat_action:
                this.dismiss();
                // The chooser is built on the host activity and targets the tapped uid.
                new VestTypeChooseDialog(getActivity(), uid).show();
                break;
            default:
                break;
        }
    }

    private VoiceRoomInfo loadCurrentUser() {
        return ServiceLocator2.get(MainApi.class).getSettings();
    }

}
