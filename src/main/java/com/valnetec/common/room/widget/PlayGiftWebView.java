/*
 * Transparent WebView that ignores touches and plays HTML gift animations one at a time. Gift
 * messages enter through enqueueHtmlGift or enqueueGift. playNext takes the next gift only when
 * none is current. loadGift then opens the gift's cached local HTML page, named by the hash of its
 * resource URL, and stores the gift's count in playIndex. The JS bridge and the chrome client
 * receive this view and call back through the static startPlay and listener accessors; startPlay
 * runs the page's play function with playIndex. A successfully loaded gift stays current until
 * clearCurrentGift is called, and the queue waits behind it until then.
 */
package com.valnetec.common.room.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valnetec.common.CommonApplication;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import unnamed.ChatMessage;
import unnamed.ConfigApi;
import unnamed.ExternalCacheManager;
import unnamed.GiftChromeClient;
import unnamed.GiftConfigItem;
import unnamed.GiftMessageInfo;
import unnamed.JsControlBridge;
import unnamed.Logger2;
import unnamed.PlayVisibilityCallback;
import unnamed.ServiceLocator2;
import unnamed.TaskApi;

public class PlayGiftWebView extends WebView {
    public static final String TAG = PlayGiftWebView.class.getSimpleName();

    /**
     * Non-null while a gift is loaded; it gates playNext so only one gift is handled at a time.
     */
    private ChatMessage currentGift;
    /**
     * FIFO queue of gifts waiting for the current one to be cleared.
     */
    private Queue<ChatMessage> pendingGifts = new LinkedList<ChatMessage>();
    /**
     * Argument passed to the page's play() by startPlay. It is set from the gift's count in
     * loadGift, or by playByIndex, before the page loads.
     */
    public int playIndex;
    private PlayListener playListener;
    /**
     * 是否支持Webview高度扩展
     * */
    private boolean expandHeight = true;
    /**
     * WebView已经加载过的HTML地址
     * */
    private Set<String> loadedUrls = new HashSet<String>();

    public PlayGiftWebView(Context context) {
        // The passed context is not used; every constructor builds the view on the application
        // context.
        super(CommonApplication.getAppContext());
        initWebView();
    }

    public PlayGiftWebView(Context context, AttributeSet attrs) {
        // Instances created from XML are set up in onFinishInflate rather than in their
        // constructor.
        super(CommonApplication.getAppContext(), attrs);
    }

    public PlayGiftWebView(Context context, AttributeSet attrs, int defStyle) {
        super(CommonApplication.getAppContext(), attrs, defStyle);
    }

    public PlayGiftWebView(Context context, boolean _expandHeight) {
        super(CommonApplication.getAppContext());
        expandHeight = _expandHeight;
        initWebView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initWebView();
    }

    /**
     * Told when a gift animation starts and ends playing.
     */
    public interface PlayListener {
        void onPlayStart();

        void onPlayEnd();
    }

    /** Bridges for the chrome client, the page's JS bridge and the play callback. */
    public static void startPlay(PlayGiftWebView view) {
        // Runs the page's play function with the index stored before the page was loaded.
        view.jsPlay(view.playIndex);
    }

    public static PlayListener getInnerPlayListener(PlayGiftWebView view) {
        return view.innerPlayListener;
    }

    public static PlayListener getPlayListener(PlayGiftWebView view) {
        return view.playListener;
    }

    public void setOnPlayListener(PlayListener cb) {
        playListener = cb;
    }

    private void initWebView() {
        // The ColorDrawable, the transparent colour and the zero alpha together leave the view's
        // own background fully transparent.
        setBackground(new ColorDrawable(0x00FFFFFF));
        setBackgroundColor(android.graphics.Color.TRANSPARENT);

        Drawable bg = getBackground();
        bg.setAlpha(0);

        // Skipped in the layout editor's preview mode.
        if (!isInEditMode()) {
            WebSettings settings = getSettings();
            settings.setJavaScriptEnabled(true);
            // Exposes the bridge to page scripts as the global object control; JavaScript was
            // enabled on the line above.
            addJavascriptInterface(new JsControlBridge(PlayGiftWebView.this), "control");
            setWebChromeClient(new GiftChromeClient(PlayGiftWebView.this));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 不处理触摸事件
        return false;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        Logger2.debug(PlayGiftWebView.TAG, "loadUrl()：url = " + url);
    }

    public boolean loadLocalFile(String url) {
        if (!TextUtils.isEmpty(url)) {
            File file = new File(url);
            if (file.exists()) {
                Uri uri = Uri.fromFile(file);
                String httpUrl = uri.toString();
                loadUrl(httpUrl);
                return true;
            } else {
                Logger2.error(PlayGiftWebView.TAG, String.format("url %s not exist", url));
                return false;
            }
        }

        return false;
    }

    private void jsPlay(int index) {
        // Evaluates play(index) in the page through a javascript: URL; index 3 loads
        // javascript:play(3).
        loadUrl(String.format("javascript:play(%d)", index));
    }

    public void playNext() {
        // Does nothing while a gift is current or the queue is empty.
        if (currentGift == null) {
            ChatMessage gift = pendingGifts.poll();
            if (gift != null) {
                currentGift = gift;
                loadGift(gift);
            }
        }
    }

    public void playByIndex(int index) {
        // The page for config item 100033 is found the same way as a gift's: the absolute hash of
        // its resource URL names the cached page.
        int configItemId = 100033;
        GiftConfigItem item = ServiceLocator2.getService(ConfigApi.class).getConfigItem(configItemId);
        if (item != null) {
            String url = item.getResUrl();
            // A URL hash of -12345 gives the file name 12345.
            String fileName = String.valueOf((Math.abs(url.hashCode())));
            String path = ExternalCacheManager.getHtmlIndexPath(fileName);
            // Set before loading so the value is in place when startPlay is later called.
            playIndex = index;
            loadLocalFile(path);
        }

    }

    private void loadGift(ChatMessage gift) {
        GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(gift.getContent());
        String resUrl = giftInfo.getResUrl();
        if (!TextUtils.isEmpty(resUrl)) {
            // The gift's count becomes the index passed to play().
            playIndex = giftInfo.getNum();
            String fileName = String.valueOf((Math.abs(resUrl.hashCode())));
            String path = ExternalCacheManager.getHtmlIndexPath(fileName);
            Logger2.debug(TAG, "loadUrl ===" + path);
            // When the local file is missing the gift is dropped and its config removed, and the
            // next gift is started once this one has been marked listened.
            if (!loadLocalFile(path)) {
                currentGift = null;
                ServiceLocator2.getService(ConfigApi.class).removeConfig(giftInfo.getResUrl());
            }
        } else {
            currentGift = null;
            ServiceLocator2.getService(ConfigApi.class).removeConfig(giftInfo.getResUrl());
        }
        // The gift is marked listened and its task removed whether or not its page loaded.
        gift.setListened(true);
        // 移除已经播放过的元素
        ServiceLocator2.getService(TaskApi.class).removeTaskItem(gift);
        // After a failed load or an empty URL, playNext moves straight on, so a run of failing
        // gifts is worked through in one call.
        if (currentGift == null) {
            playNext();
        }
    }

    public void enqueueHtmlGift(ChatMessage gift) {
        // Only message type 22 is considered. Of those, only gifts whose config is not yet applied
        // and whose show type is exactly "html" are queued.
        if (gift != null && gift.getMsgType() == 22) {
            GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(gift.getContent());
            GiftConfigItem itemInfo = ServiceLocator2.getService(ConfigApi.class).getConfigItem(giftInfo.getConfigId());
            boolean isApplied = ServiceLocator2.getService(ConfigApi.class).isConfigApplied(giftInfo, itemInfo);
            if (!isApplied && giftInfo.getShowType() != null && giftInfo.getShowType().equals("html")) {
                String resUrl = giftInfo.getGiftMessageId();
                if (resUrl != null) {
                    boolean isLoaded = loadedUrls.contains(resUrl);
                    if (!isLoaded) {
                        loadedUrls.add(resUrl);
                        enqueueGift(gift);
                    } else {
                        // 已经播放过的标记为已听
                        gift.setListened(true);
                    }
                } else {
                    // A gift without a message id cannot be checked for repeats, so it is queued
                    // every time.
                    enqueueGift(gift);
                }
            }
        }
    }


    public void enqueueGift(ChatMessage gift) {
        pendingGifts.offer(gift);
        // If nothing is current, the head of the queue starts at once; that may be an earlier gift
        // rather than the one just added.
        playNext();
    }

    public void clearCurrentGift() {
        // Frees the slot so the next playNext call can start a queued gift; it does not start one
        // itself.
        currentGift = null;
    }

    /**
     * Reached by helper classes through getInnerPlayListener; unlike playListener, it is never
     * replaced.
     */
    private PlayListener innerPlayListener = new PlayVisibilityCallback(this);

    /**
     * Largest height spec size seen so far. With expandHeight on, specs of 800 then 600 both
     * measure 800, so the height never shrinks.
     */
    int maxHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expandHeight) {
            // The spec size is taken whatever the spec mode; a size of 0 leaves maxHeight
            // unchanged.
            int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (desiredHeight > maxHeight) {
                maxHeight = desiredHeight;
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), maxHeight);
        }
    }
}
