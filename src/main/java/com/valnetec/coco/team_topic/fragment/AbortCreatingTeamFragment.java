/*
 * Confirm dialog for abandoning team creation. Confirm asks TeamService to cancel the team being
 * created and then finishes the host activity; cancel only dismisses the dialog. onCreateView
 * inflates the layout, and both buttons are wired to this fragment's onClick.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.TeamService;
import unnamed.ServiceLocator;

public class AbortCreatingTeamFragment extends FixedDialogFragment implements
        View.OnClickListener {

    private static final String TAG = AbortCreatingTeamFragment.class
            .getSimpleName();

    private TextView cancelButton;

    private TextView confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is in place before the dialog is built, which is the
        // point at which a DialogFragment style takes effect.
        setStyle(STYLE_NORMAL,
                R.style.defaultDialogTransparentStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_abort_creating_team,
                container, false);

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {

        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                TeamService teamService = ServiceLocator
                        .getService(TeamService.class);
                // The cancel request is made before finish, so it is sent even though the dialog
                // is never dismissed here; finishing the activity also ends its fragments.
                teamService.cancelCreatingTeam();
                getActivity().finish();
                break;

            case R.id.tv_cancel:
                dismiss();
                break;

            default:
                break;
        }

    }

}
