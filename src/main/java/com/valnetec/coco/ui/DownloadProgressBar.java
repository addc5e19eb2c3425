/*
 * Shows a download or launch action as a progress bar with a centred text label and a click action
 * chosen from a DownloadInfo. bind checks stored records, the two download URLs, saved progress
 * and the WebBridge service to pick the label, progress value, state and click listener. While
 * attached, the view listens for three EventManager event names through listener objects built
 * with this view. Those objects and the click listeners reach the view through the static
 * accessors at the end. setText appends a percentage when the current progress is strictly between
 * 0 and 100, so the order of setProgress and setText calls decides whether the label shows one.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.core.CocoCoreApplication;

import unnamed.DownloadBarEmptyClickListener;
import unnamed.DownloadButtonClickListener;
import unnamed.DownloadInfo;
import unnamed.DownloadStartClickListener;
import unnamed.DownloadUrlEventListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.EventNames;
import unnamed.GameOpenClickListener;
import unnamed.Logger2;
import unnamed.NetworkConfig;
import unnamed.NetworkState;
import unnamed.PreferenceStore;
import unnamed.ProgressEventListener;
import unnamed.ProgressUpdateListener3;
import unnamed.RecordStore;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;
import unnamed.WebBridge;
import unnamed.WebLinkClickListener;

public class DownloadProgressBar extends ProgressBar {

	private Paint paint;

	private String text;

	private DownloadInfo mDownloadInfo;

	private Rect textBounds = new Rect();

	/**
	 * Holds one STATE_ code; volatile so a write from one thread is visible to others. Outside
	 * classes read and write it through getStatus and setStatus.
	 */
	private volatile int mState = STATE_DEFAULT;

	/**
	 * State codes that bind and downloadWithNetworkCheck assign; only getStatus and setStatus
	 * expose them outside the class.
	 */
	private static final int STATE_DEFAULT = 1;
	
	private static final int STATE_DOWNLOADING= 2;
	
	private static final int STATE_DOWNPAUSE = 3;
	
	private static final int STATE_DOWNAPP = 4;
	
	private static final int STATE_IMPORT = 5;
	
	private static final int STATE_PREPARE = 6;

	private BaseActivity activity;

    /**
     * Each listener is created once per view and holds this bar, so the same instances can be
     * registered on attach and unregistered on detach.
     */
    private EventListener downloadEventListener = new ProgressEventListener(this);

    private EventListener refreshListener = new DownloadUrlEventListener(this);

    private EventListener progressListener = new ProgressUpdateListener3(this);

	public DownloadProgressBar(Context context) {
		super(context);
		initPaint();
	}

	public DownloadProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public DownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * Resets the label and progress first. When downloadInfo is not null it then picks one case in
	 * order: existing record, no URLs, primary URL, office URL only. A null downloadInfo keeps the
	 * reset label, full progress and any click listener set earlier.
	 */
	public void bind(DownloadInfo downloadInfo,BaseActivity activity) {

		this.activity = activity;

		this.mDownloadInfo = downloadInfo;
	
		this.setText(getResources().getString(R.string.download_none));
		
		this.setProgress(100);

		textBounds = new Rect();

		if (this.mDownloadInfo != null) {

			String downLoadUrl = downloadInfo.getmDownLoadUrl();

			String downLoadUrl2 = downloadInfo.getmOfficeDownLoadUrl();

            // An existing record wins over any URL: the bar shows the open label at full progress
            // and clicks go to GameOpenClickListener.
            if(ServiceLocator2.get(RecordStore.class).hasRecord(downloadInfo.getmID())){
                this.setText(getResources().getString(R.string.download_open));

                this.setProgress(100);

                this.setOnClickListener(new GameOpenClickListener(this,downloadInfo,activity));
            }
			else {
                // With both URLs empty, the bar shows the none label at progress 0.
                if (TextUtils.isEmpty(downLoadUrl) && TextUtils.isEmpty(downLoadUrl2)) {

                    this.setText(getResources().getString(R.string.download_none));

                    this.setProgress(0);

                    setOnClickListener(new DownloadBarEmptyClickListener(this));

                } else if (!TextUtils.isEmpty(downLoadUrl)) {

                    // Saved progress is keyed by the primary URL; -1 means nothing was saved, so
                    // only values above 0 count below.
                    int progress = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt(downLoadUrl, -1);

                    if (ServiceLocator2.get(RecordStore.class).hasRecord(downloadInfo.getmID())) {

                        this.setProgress(100);

                        this.setText(getResources().getString(R.string.download_open));

                        this.mState = STATE_DOWNAPP;

                    } else if (ServiceLocator2.get(WebBridge.class).isEnabled(downloadInfo.getmName())) {

                        // When WebBridge reports the name as enabled, the bar stays full with the
                        // none label in STATE_IMPORT.
                        this.setProgress(100);

                        this.setText(getResources().getString(R.string.download_none));

                        this.mState = STATE_IMPORT;

                    } else if (ServiceLocator2.get(WebBridge.class).canHandle(downLoadUrl)) {

                        // For a URL WebBridge can handle, a match count of 0 means preparing; any
                        // other count is used directly as the progress, e.g. 35 becomes progress
                        // 35 with the downloading label.
                        int integer = ServiceLocator2.get(WebBridge.class).countMatches(downLoadUrl);

                        if (integer == 0) {

                            this.setText(getResources().getString(R.string.download_prepare));

                            this.mState = STATE_PREPARE;

                            if (progress > 0) {

                                this.setProgress(progress);

                                // Repeated after setProgress so setText sees the saved progress
                                // and can append its percentage.
                                this.setText(getResources().getString(R.string.download_prepare));
                            }
                        } else {

                            this.mState = STATE_DOWNLOADING;

                            this.setProgress(integer);

                            this.setText(getResources().getString(R.string.download_downloading));
                        }
                    } else if (progress > 0) {
                        // Saved progress with no WebBridge-handled download means paused; e.g.
                        // saved 40 sets progress 40 and the pause label, with a percentage suffix
                        // when one is available.
                        this.setProgress(progress);
                        this.setText(getResources().getString(R.string.download_pause));

                        this.mState = STATE_DOWNPAUSE;

                    } else {
                        this.setProgress(100);
                        this.setText(getResources().getString(R.string.download_none));
                        this.mState = STATE_DEFAULT;

                    }
                    // Every primary-URL case gets the same click handler, built with this bar, the
                    // activity, the URL and the info.
                    setOnClickListener(new DownloadButtonClickListener(this, activity, downLoadUrl, downloadInfo));

                } else if (!TextUtils.isEmpty(downLoadUrl2)) {

                    // When only the office URL is set, the bar shows the none label at full
                    // progress and clicks go to a handler given that URL.
                    this.setProgress(100);

                    this.setText(getResources().getString(R.string.download_none));

                    this.setOnClickListener(new WebLinkClickListener(this,activity,downLoadUrl2));
                }
            }
		}
	}

	private void downloadWithNetworkCheck(String name, String url) {
		// Reads the connection type once: no network shows a toast and stops, Wi-Fi starts at
		// once, any other connection asks first.
		NetworkState state = NetworkConfig.getNetworkState(CocoCoreApplication.getAppContext().getApplicationContext());
		if (state == NetworkState.UNAVAILABLE) {
			ToastDialogUtil.showToast("无网络");
			return;
		}
		if (state == NetworkState.WIFI) {
			// The label and STATE_PREPARE are set before evaluateScript, so the bar already reads
			// preparing when the bridge call starts.
			this.setText(getResources().getString(R.string.download_prepare));
			mState = STATE_PREPARE;
			ServiceLocator2.get(WebBridge.class).evaluateScript(name, url);
		} else {
			// On other networks a dialog asks about mobile data; its confirm action gets name and
			// url through DownloadStartClickListener, and this method starts nothing itself.
			ToastDialogUtil.showActionDialogWithTexts(activity, getResources().getString(R.string.use_mobile_data_title), getResources().getString(R.string.use_mobile_data_message), new DownloadStartClickListener(this,name,url),null,getResources().getString(R.string.use_mobile_data_button));
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

        Logger2.log(DownloadProgressBar.class.getSimpleName(), "onAttachedToWindow");

        // Each registration here is undone in onDetachedFromWindow with the same name and
        // instance.
        EventManager.getInstance().register("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);

        EventManager.getInstance().register("com.valnetec.core.manager.event.DOWNLOAD_REFRESH", refreshListener);

        EventManager.getInstance().register(EventNames.DOWNLOAD_EVENT,downloadEventListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

        Logger2.log(DownloadProgressBar.class.getSimpleName(), "onDetachedFromWindow");

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.PROGREASS_UPDATE", progressListener);

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.DOWNLOAD_REFRESH", refreshListener);

        EventManager.getInstance().unregister(EventNames.DOWNLOAD_EVENT, downloadEventListener);
	}

	/**
	 * Synchronized like onDraw, so progress updates and drawing hold the same lock and never
	 * overlap.
	 */
	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
	}

	@Override
	synchronized protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// textBounds are measured from the baseline, so their centre is subtracted. Example: width
		// 200 and bounds centreX 40 give x 60; height 40 with bounds top -20 and bottom 0 give y
		// 20 + 10 = 30.
		paint.getTextBounds(text, 0, text.length(), textBounds);

		int x = getWidth() / 2 - textBounds.centerX();
		int y = getHeight() / 2 - textBounds.centerY();
		canvas.drawText(text, x, y, paint);
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
	
		paint.setColor(getResources().getColor(R.color.download_text_color));
		paint.setTextSize(getResources().getDimension(R.dimen.download_bar_text_size));
		text = getResources().getString(R.string.download_none);
	}

	/**
	 * Stores the plain text. Only when progress is strictly between 0 and 100 and the info has a
	 * primary URL does it append a percentage, WebBridge's value for the URL first, else the
	 * string saved under the info's name. Example: progress 40 and value 40 give "label 40%".
	 * Redraws in every case.
	 */
	public void setText(String text) {
		this.text = text;
		int i = getProgress();
		if (i > 0 && i < 100 && mDownloadInfo!=null&&mDownloadInfo.getmDownLoadUrl()!=null) {
			String wrapText = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getString(
					this.mDownloadInfo.getmName(), "");
			String progress = ServiceLocator2.get(WebBridge.class).readValue(mDownloadInfo.getmDownLoadUrl());
			if (!TextUtils.isEmpty(progress)) {
				this.text = text + " " + progress +"%";
			} else if (!TextUtils.isEmpty(wrapText)) {
				this.text = text + " " + wrapText + "%";
			}
		}
        invalidate();
	}

	/**
	 * These static accessors let the listener classes built with this bar read and change its
	 * private fields.
	 */
	public static DownloadInfo getGameInfo(DownloadProgressBar o) {
		return o.mDownloadInfo;
	}

	public static BaseActivity getHostContext(DownloadProgressBar o) {
		return o.activity;
	}

	public static int getStatus(DownloadProgressBar o) {
		return o.mState;
	}

	public static void setStatus(DownloadProgressBar o, int v) {
		o.mState = v;
	}

	/**
	 * Runs downloadWithNetworkCheck for callers outside the class.
	 */
	public static void startDownload(DownloadProgressBar bar, String name, String url) {
		bar.downloadWithNetworkCheck(name, url);
	}
}
