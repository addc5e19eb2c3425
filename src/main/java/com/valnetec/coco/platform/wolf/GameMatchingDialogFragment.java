/*
 * Runs the quick-match dialog for the wolf game. Once its view exists, it shows a loading
 * indicator and asks WolfGameModel to start matching. Separate callback and listener classes then
 * drive the screen through the static accessors below. onCreateView inflates and binds the view
 * and registers a listener for the match-result event. onDestroyView cancels the countdown and
 * unregisters that listener, so the two calls stay paired for each view. Start, request and cancel
 * all go through the WolfGameModel from ServiceLocator2, each with a callback that holds this
 * fragment.
 */
package com.valnetec.coco.platform.wolf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.MatchingStartCallback;
import unnamed.RequestMatchCallback;
import unnamed.MatchingCancelCallback;
import unnamed.MatchCountdownTimer;
import unnamed.MatchResultListener;
import unnamed.CancelMatchClickListener;
import unnamed.SwitchClickListener;
import unnamed.RecommendClickListener;
import unnamed.MatchActionCallback;
import unnamed.ToastDialogUtil;
import unnamed.WolfGameModel;
import unnamed.ServiceLocator2;
import unnamed.EventManager;
import unnamed.EventListener;

/**
 * 狼人杀匹配对话框
 */
public class GameMatchingDialogFragment extends FixedDialogFragment {
    private TextView statusText;
    private ImageView matchIcon;
    private ImageView startIcon;
    private View loadingView;
    /**
     * Handed out through getMatchInfo; nothing in this class assigns it.
     */
    private MatchActionCallback matchInfo;
    private ImageView closeButton;
    private ImageView helpButton;
    /**
     * Package-private, and replaced on each startCountdown call; onDestroyView cancels whichever
     * timer it holds at that moment.
     */
    CountDownTimer countDownTimer;
    /**
     * Created with the fragment, registered for the match-result event in onCreateView and
     * unregistered in onDestroyView, so the same instance must be used for both calls.
     */
    private EventListener matchResultListener = new MatchResultListener(this);

    // 供外部回调类访问的方法
    public static TextView getStatusText(GameMatchingDialogFragment fragment) {
        return fragment.statusText;
    }

    public static void startCountdown(GameMatchingDialogFragment fragment, int seconds) {
        fragment.startCountdown(seconds);
    }

    public static void showMatchedState(GameMatchingDialogFragment fragment) {
        fragment.showMatchedState();
    }

    public static void requestMatch(GameMatchingDialogFragment fragment) {
        fragment.requestMatch();
    }

    public static MatchActionCallback getMatchInfo(GameMatchingDialogFragment fragment) {
        return fragment.matchInfo;
    }

    public static void cancelMatch(GameMatchingDialogFragment fragment) {
        fragment.cancelMatch();
    }

    /**
     * Sets no arguments Bundle, since the fragment reads none.
     */
    public static GameMatchingDialogFragment newInstance() {
        GameMatchingDialogFragment fragment = new GameMatchingDialogFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the dialog window do not close it.
        setCanceledOnTouchOutside(false);
        setStyle(STYLE_NORMAL, R.style.custom_dialog2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_matching, container, false);
        // Binding comes before registration so the view fields are already assigned by the time
        // the listener can be called.
        bindViews(view);
        EventManager.getInstance().register("WolfEvent.WOLF_match_result", matchResultListener);
        return view;
    }

    private void startMatching() {
        // The loading indicator is shown before the request goes out. Hiding it is left to
        // MatchingStartCallback.
        ToastDialogUtil.showLoading((Context) getActivity());
        ServiceLocator2.get(WolfGameModel.class).startMatching(new MatchingStartCallback(this, this));
    }

    private void requestMatch() {
        ServiceLocator2.get(WolfGameModel.class).requestMatch(new RequestMatchCallback(this, this));
    }

    private void cancelMatch() {
        ServiceLocator2.get(WolfGameModel.class).cancelMatch(new MatchingCancelCallback(this, this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Matching starts as soon as the view exists, so each time the dialog's view is created a
        // new start request goes out.
        startMatching();
    }

    private void startCountdown(int seconds) {
        // Both values are in milliseconds: startCountdown(10) makes a 10000 ms timer that ticks
        // about once every 1000 ms.
        countDownTimer = new MatchCountdownTimer(this, seconds * 1000, 1000).start();
    }

    @Override
    public void onDestroyView() {
        // Null until startCountdown has run at least once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Must match the register call in onCreateView, with the same event name and the same
        // listener instance, or the listener stays registered after this view is gone.
        EventManager.getInstance().unregister("WolfEvent.WOLF_match_result", matchResultListener);
        super.onDestroyView();
    }

    /**
     * Switches to the matched look: the loading layout is shown, both icons are swapped and the
     * status text is removed from the layout.
     */
    private void showMatchedState() {
        loadingView.setVisibility(View.VISIBLE);
        matchIcon.setImageResource(R.drawable.wolf_matching_ok);
        startIcon.setImageResource(R.drawable.wolf_matching_suc);
        statusText.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog() is null when the fragment is not shown as a dialog; otherwise the window
            // is sized to wrap its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Every view field used by the other methods is assigned here, so those methods are only valid
     * after onCreateView has run.
     */
    private void bindViews(View view) {
        statusText = (TextView) view.findViewById(R.id.wolf_match_status);
        startIcon = (ImageView) view.findViewById(R.id.wolf_matching_start);
        startIcon.setOnClickListener(new CancelMatchClickListener(this));
        matchIcon = (ImageView) view.findViewById(R.id.wolf_matching_icon);
        closeButton = (ImageView) view.findViewById(R.id.wolf_match_close);
        closeButton.setOnClickListener(new SwitchClickListener(this));
        helpButton = (ImageView) view.findViewById(R.id.wolf_match_help);
        helpButton.setOnClickListener(new RecommendClickListener(this));
        loadingView = view.findViewById(R.id.loading_layout);
    }
}
