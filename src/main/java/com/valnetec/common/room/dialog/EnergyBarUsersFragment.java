/*
 * Shows a dialog, placed relative to a given screen point, whose content is loaded for an
 * announcer uid through ActivityManager2.requestBarUserList, with a loading view shown while the
 * request runs. newInstance packs the announcer uid and the x/y point into the arguments, and
 * onCreate reads them back. onViewCreated binds the views, starts the request and subscribes to an
 * energy-bar-gone event; the subscription lasts until onDestroyView. The request callback and the
 * event listener are both given this fragment, and static getters expose the bound views to code
 * outside the class.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ActivityManager2;
import unnamed.DensityUtil;
import unnamed.EnergyBarUsersEventListener;
import unnamed.EnergyBarUsersLoadCallback;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ServiceLocator;
import unnamed.UserManager;

public class EnergyBarUsersFragment extends FixedDialogFragment {

    public final static String TAG = EnergyBarUsersFragment.class.getSimpleName();

    /**
     * Held in a field so that the same object passed to register can later be passed to
     * unregister.
     */
    private EventListener eventListener = new EnergyBarUsersEventListener(this);
    private View rootView;

    private TextView titleText;
    private LinearLayout userLayout;
    private LinearLayout awardLayout;
    private TextView desText;
    private View contentLayout;
    private View loadingLayout;

    /**
     * Read from the arguments in onCreate; positionX and positionY become the window offsets
     * applied in onStart.
     */
    private int announcerUid;
    private int positionX;
    private int positionY;

    /**
     * Each static accessor returns null until initViews has bound the view.
     */
    public static View getLoadingLayout(EnergyBarUsersFragment fragment) {
        return fragment.loadingLayout;
    }

    public static View getContentLayout(EnergyBarUsersFragment fragment) {
        return fragment.contentLayout;
    }

    public static TextView getDesText(EnergyBarUsersFragment fragment) {
        return fragment.desText;
    }

    public static LinearLayout getAwardLayout(EnergyBarUsersFragment fragment) {
        return fragment.awardLayout;
    }

    public static LinearLayout getUserLayout(EnergyBarUsersFragment fragment) {
        return fragment.userLayout;
    }

    public static TextView getTitleText(EnergyBarUsersFragment fragment) {
        return fragment.titleText;
    }

    public static View getRootView(EnergyBarUsersFragment fragment) {
        return fragment.rootView;
    }

    /**
     * The values go into the arguments Bundle under the keys onCreate reads, rather than into
     * fields, so they are available again when the fragment is re-created from its arguments.
     */
    public static EnergyBarUsersFragment newInstance(int announcerUid,int x,int y) {

        EnergyBarUsersFragment fragment = new EnergyBarUsersFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("announcer_uid",announcerUid);
        bundle.putInt("x",x);
        bundle.putInt("y",y);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullDimStyle);
        // A fragment not built through newInstance has no arguments, so getArguments() is null
        // here and this line throws a NullPointerException.
        announcerUid = getArguments().getInt("announcer_uid");
        positionX = getArguments().getInt("x");
        positionY = getArguments().getInt("y");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_energy_bar_users,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadData, which sets visibility on loadingLayout and
        // contentLayout and would fail on null fields.
        initViews(view);
        loadData();
        rootView = view;
        // Registration is tied to the view lifecycle and removed in onDestroyView, so the listener
        // is subscribed only while a view exists.
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ENERGY_BAR_GONE", eventListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ENERGY_BAR_GONE", eventListener);
    }

    private void initViews(View view) {
        userLayout = (LinearLayout) view.findViewById(R.id.user_layout);
        awardLayout = (LinearLayout) view.findViewById(R.id.award_layout);
        desText = (TextView)view.findViewById(R.id.des);
        titleText = (TextView)view.findViewById(R.id.title);
        contentLayout = view.findViewById(R.id.content_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);

    }

    private void loadData() {
        // The current user's uid and the announcer uid go into the request, and the callback is
        // given this fragment for both of its parameters.
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        ServiceLocator.get(ActivityManager2.class).requestBarUserList(ServiceLocator.get(UserManager.class).getUid(), announcerUid, new EnergyBarUsersLoadCallback(this, this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and in that case the
        // window setup is skipped.
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.x = positionX;
            // shift the dialog up from the touch position by half of the visible area
            layoutParams.y = positionY - (dm.heightPixels + ((BaseActivity) getActivity()).getDelegateMode() - DensityUtil.dip2px(140.0F)) /2;
            getDialog().getWindow().setAttributes(layoutParams);
            // Width matches the parent and height wraps the content, and a touch outside the
            // dialog cancels it.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
