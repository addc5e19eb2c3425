/*
 * Dialog for reporting a target under any mix of four reasons kept as bit flags. newInstance
 * stores type, id and data in the arguments and keeps the result callback on the instance;
 * onCreateView inflates the layout, binds the four option views plus confirm and cancel to one
 * shared click listener, then reads the arguments and clears the flags. The click listener works
 * through the static accessors: it can set reportFlags, call refreshCheckboxes to mirror the flags
 * onto the options' selected state, and read the description, target fields and callback.
 * reportFlags is static, so all instances share one set of flags.
 */
package com.valnetec.coco.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.FeedbackResultListener;
import unnamed.ReportClickListener;

/**
 * 举报页面
 */
public class ReportFragment extends FixedDialogFragment {

    public static final String TAG = ReportFragment.class.getSimpleName();

    private static final String ARG_REPORT_TYPE = "ARG_REPORT_TYPE";
    private static final String ARG_REPORT_ID = "ARG_REPORT_ID";
    private static final String ARG_REPORT_DATA = "ARG_REPORT_DATA";

    private FeedbackResultListener callback;
    private View.OnClickListener clickListener = new ReportClickListener(this);

    /**
     * Static, so it is shared by every instance; readArguments resets it to 0 each time a view is
     * created.
     */
    private static int reportFlags;
    private int reportType;
    private int reportId;
    private String reportData;

    private View pornOption;
    private View spamOption;
    private View politicsOption;
    private View attackOption;

    /**
     * Each reason owns its own bit, 1, 16, 256 and 4096, so one int can hold any combination; for
     * example 1 | 256 = 257 marks the first and third reasons.
     */
    private static int TYPE_PORN = 1;
    private static int TYPE_SPAM = 1 << 4;
    private static int TYPE_POLITICS = 1 << 8;
    private static int TYPE_ATTACK = 1 << 12;

    /**
     * The report's target goes in the arguments; the callback, if any, gets the submit result.
     */
    public static ReportFragment newInstance(int reportType, int reportId, String reportData, FeedbackResultListener callback) {
        Bundle args = new Bundle();
        args.putInt(ARG_REPORT_TYPE, reportType);
        args.putInt(ARG_REPORT_ID, reportId);
        args.putString(ARG_REPORT_DATA, reportData);
        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        // The callback is a plain field rather than an argument, so a fragment the system rebuilds
        // from its arguments comes back with callback null.
        fragment.callback = callback;
        return fragment;
    }

    // Accessors for the click listener class
    public static int getTypePorn() {
        return TYPE_PORN;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static int setReportFlags(int flags) {
        ReportFragment.reportFlags = flags;
        return flags;
    }

    public static void refreshCheckboxes(ReportFragment fragment) {
        fragment.updateCheckboxes();
    }

    public static int getTypeSpam() {
        return TYPE_SPAM;
    }

    public static int getReportType(ReportFragment fragment) {
        return fragment.reportType;
    }

    public static int getTypePolitics() {
        return TYPE_POLITICS;
    }

    public static int getReportId(ReportFragment fragment) {
        return fragment.reportId;
    }

    public static int getTypeAttack() {
        return TYPE_ATTACK;
    }

    public static String getReportData(ReportFragment fragment) {
        return fragment.reportData;
    }

    public static int getReportFlags() {
        return reportFlags;
    }

    public static String getDescription(ReportFragment fragment) {
        return fragment.buildDescription();
    }

    public static FeedbackResultListener getCallback(ReportFragment fragment) {
        return fragment.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2131165379);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903936, container, false);
        bindViews(view);
        // Runs after bindViews and before the view is returned, so the flags start at 0 before any
        // option click reaches the listener.
        readArguments();
        return view;
    }

    private void readArguments() {
        reportFlags = 0;
        reportType = getArguments().getInt(ARG_REPORT_TYPE);
        reportId = getArguments().getInt(ARG_REPORT_ID);
        reportData = getArguments().getString(ARG_REPORT_DATA);
    }

    /**
     * Appends one label and a trailing space per set bit, always in the same order; flags 0 give
     * an empty string, and flags 257 give the first and third labels, each followed by a space.
     */
    private String buildDescription() {
        StringBuffer flags = new StringBuffer();
        if ((reportFlags & TYPE_PORN) != 0) {
            flags.append("色情信息 ");
        }
        if ((reportFlags & TYPE_SPAM) != 0) {
            flags.append("垃圾广告 ");
        }
        if ((reportFlags & TYPE_POLITICS) != 0) {
            flags.append("激进时政 ");
        }
        if ((reportFlags & TYPE_ATTACK) != 0) {
            flags.append("人身攻击 ");
        }
        return flags.toString();
    }

    @SuppressWarnings("ResourceType")
    private void updateCheckboxes() {
        // Each view's selected state follows exactly its own bit, so cleared bits deselect as well
        // as set bits select.
        pornOption.setSelected((reportFlags & TYPE_PORN) != 0);
        spamOption.setSelected((reportFlags & TYPE_SPAM) != 0);
        politicsOption.setSelected((reportFlags & TYPE_POLITICS) != 0);
        attackOption.setSelected((reportFlags & TYPE_ATTACK) != 0);
    }

    /**
     * updateCheckboxes depends on the four option fields assigned here, so it must not run before
     * this method.
     */
    public void bindViews(View ground) {
        pornOption = ground.findViewById(R.id.flag_porn);
        pornOption.setOnClickListener(clickListener);
        spamOption = ground.findViewById(R.id.flag_spam);
        spamOption.setOnClickListener(clickListener);
        politicsOption = ground.findViewById(R.id.flag_politics);
        politicsOption.setOnClickListener(clickListener);
        attackOption = ground.findViewById(R.id.flag_attack);
        attackOption.setOnClickListener(clickListener);
        ground.findViewById(R.id.report_confirm_tv).setOnClickListener(clickListener);
        ground.findViewById(R.id.report_cancel_tv).setOnClickListener(clickListener);
    }
}
