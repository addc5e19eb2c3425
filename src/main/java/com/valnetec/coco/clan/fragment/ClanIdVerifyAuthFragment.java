/*
 * Shows a dialog with three selectable rows for a clan's verify mode, marks the row that matches
 * the clan's current mode, and sends a new mode to the clan service when a row is tapped. The clan
 * record travels through the fragment arguments: newInstance stores it, onCreate reads it back
 * into clanInfo, and initViews reads its mode. Each tap updates all three icons and then issues
 * the request with a callback built from this fragment, so the selection on screen changes before
 * any reply arrives.
 */
package com.valnetec.coco.clan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import com.valnetec.core.manager.model.ClanInfo;
import unnamed.ClanService;
import unnamed.ServiceLocator;
import unnamed.VerifyModeUpdateCallback;

public class ClanIdVerifyAuthFragment extends FixedDialogFragment implements
        OnClickListener {
    private RelativeLayout layoutMode2;
    private RelativeLayout layoutMode1;
    private RelativeLayout layoutMode3;
    private ImageView iconMode2;
    private ImageView iconMode1;
    private ImageView iconMode3;
    private ClanInfo clanInfo;

    /**
     * Stores the clan in the arguments bundle so it is restored with the fragment. If the fragment
     * is built any other way, getArguments is null and onCreate would throw.
     */
    public static ClanIdVerifyAuthFragment newInstance(ClanInfo info) {
        Bundle args = new Bundle();
        args.putParcelable("clan_info", info);
        ClanIdVerifyAuthFragment fragment = new ClanIdVerifyAuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,
                R.style.defaultDialogTransparentStyle);
        Bundle args = getArguments();
        clanInfo = args.getParcelable("clan_info");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The dialog already exists by the time the view is inflated, so these settings apply
        // here. Both a back press and an outside touch can close it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.fragment_clan_id_verify_auth,
                container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        layoutMode2 = (RelativeLayout) view.findViewById(R.id.layoutMode2);
        layoutMode1 = (RelativeLayout) view.findViewById(R.id.layoutMode1);
        layoutMode3 = (RelativeLayout) view.findViewById(R.id.layoutMode3);
        iconMode2 = (ImageView) view.findViewById(R.id.iconMode2);
        iconMode1 = (ImageView) view.findViewById(R.id.iconMode1);
        iconMode3 = (ImageView) view.findViewById(R.id.iconMode3);

        layoutMode2.setOnClickListener(this);
        layoutMode1.setOnClickListener(this);
        layoutMode3.setOnClickListener(this);

        // Modes 1 to 3 each select exactly one icon. Any other value leaves all three icons as the
        // layout defines them.
        switch (clanInfo.getVerifyMode()) {
        case 1:
            iconMode2.setSelected(false);
            iconMode3.setSelected(false);
            iconMode1.setSelected(true);
            break;
            
        case 2:
            iconMode2.setSelected(true);
            iconMode3.setSelected(false);
            iconMode1.setSelected(false);
            break;
            
        case 3:
            iconMode2.setSelected(false);
            iconMode3.setSelected(true);
            iconMode1.setSelected(false);
            break;

        default:
            break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each case selects its own icon, clears the other two and sends that mode. Tapping
        // layoutMode2, for example, selects iconMode2 and sends 2. Taps on any other view do
        // nothing.
        switch (view.getId()) {
        case R.id.layoutMode1:
            iconMode2.setSelected(false);
            iconMode3.setSelected(false);
            iconMode1.setSelected(true);
            updateVerifyMode(1);
            break;

        case R.id.layoutMode2:
            iconMode2.setSelected(true);
            iconMode3.setSelected(false);
            iconMode1.setSelected(false);
            updateVerifyMode(2);
            break;

        case R.id.layoutMode3:
            iconMode2.setSelected(false);
            iconMode3.setSelected(true);
            iconMode1.setSelected(false);
            updateVerifyMode(3);
            break;

        default:
            break;
        }
    }

    @SuppressWarnings("unused")
    private static final String TAG = ClanIdVerifyAuthFragment.class
            .getSimpleName();

    /**
     * Only the clan uid and the mode are given, and the five parameters between them go as null.
     * The callback is built with this fragment as both of its arguments.
     */
    private void updateVerifyMode(final int mode) {
        final VerifyModeUpdateCallback callback = new VerifyModeUpdateCallback(
                this, this);
        ServiceLocator.getService(ClanService.class).setVerifyMode(
                clanInfo.getClanUid(), null, null, null, null, null, mode,
                callback);
    }
}
