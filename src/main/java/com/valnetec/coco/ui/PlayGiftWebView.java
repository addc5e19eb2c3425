/*
 * Plays HTML gift animations one at a time in a transparent WebView that ignores touches. Messages
 * enter pendingQueue through enqueueIfHtml or enqueue, and playNext starts the next one only while
 * currentMessage is null. loadGiftPage loads the gift's cached local page; if the page is missing,
 * it requests a download and drops the message. After a successful load, currentMessage stays set
 * until clearCurrent is called, and startPlay calls the page's play function with a count. The
 * view's height only grows across measure passes.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.valnetec.coco.app.CocoApplication;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

import unnamed.AppLogger;
import unnamed.GiftConfigManager;
import unnamed.GiftMessageInfo;
import unnamed.MessageManager;
import unnamed.PlayGiftChromeClient;
import unnamed.PlayGiftJsBridge;
import unnamed.RoomMessage;
import unnamed.ServiceLocator;
import unnamed.ExternalCacheManager;

public class PlayGiftWebView extends WebView
{

    public static final String TAG = PlayGiftWebView.class.getSimpleName();

    private RoomMessage currentMessage;
    private Queue<RoomMessage> pendingQueue = new LinkedList<RoomMessage>();
    /**
     * Count of the gift whose page was last loaded, set just before the load starts.
     */
    public int lastGiftCount;

    public PlayGiftWebView(Context context)
    {
        // Every constructor builds the WebView on the application context, not the one passed in.
        // This one calls initWebView directly because no inflation follows; the XML constructors
        // rely on onFinishInflate.
        super(CocoApplication.getAppContext());
        initWebView();
    }

    public PlayGiftWebView(Context context, AttributeSet attrs)
    {
        super(CocoApplication.getAppContext(), attrs);
    }

    public PlayGiftWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(CocoApplication.getAppContext(), attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initWebView();
    }

    private void initWebView()
    {
        // The background is made a transparent colour with zero alpha so the page draws over
        // whatever is behind the view.
        setBackground(new ColorDrawable(0xffffff));
        setBackgroundColor(Color.TRANSPARENT);
        getBackground().setAlpha(0);
        if (!isInEditMode())
        {
            getSettings().setJavaScriptEnabled(true);
            // The page can reach the bridge under the JavaScript name control.
            addJavascriptInterface(new PlayGiftJsBridge(this), "control");

            setWebChromeClient(new PlayGiftChromeClient(this));
        }
    }


    /**
     * 不响应触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Returning false without dispatching means the page never receives touches, and the
        // parent can offer them to the views behind.
        return false;
    }

    public boolean loadLocalUrl(String url)
    {
        File file = new File(url);
        if (file.exists())
        {
            String pageUri = Uri.fromFile(file).toString();
            loadUrl(pageUri);
            return true;
        }
        else
        {
            AppLogger.warn(TAG, String.format("url %s not exist", url));
            return false;
        }
    }

    private void invokePlay(int count)
    {
        // Calls the page's play function: a count of 5 becomes javascript:play(5).
        loadUrl(String.format("javascript:play(%d)", count));
    }

    public void playNext()
    {
        // A current message blocks the queue; poll returns null when the queue is empty, so the
        // view stays idle.
        if (currentMessage == null)
        {
            RoomMessage message = pendingQueue.poll();
            if (message != null)
            {
                currentMessage = message;
                loadGiftPage(message);
            }
        }
    }

    private void loadGiftPage(RoomMessage message)
    {
        GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(message.getContent());
        if (!TextUtils.isEmpty(giftInfo.getResUrl()))
        {
            lastGiftCount = giftInfo.getNum();

            // The cache folder name is the absolute hash code of the resource URL, so the same URL
            // always maps to the same local index page.
            int urlHashCode = giftInfo.getResUrl().hashCode();
            String path = ExternalCacheManager.getHtmlIndexPath(String.valueOf(Math.abs(urlHashCode)));
            AppLogger.info(TAG, "loadUrl ===" + path);

            if (!loadLocalUrl(path))
            {
                // 本地文件不存在, 请求下载
                currentMessage = null;
                GiftConfigManager giftConfigManager = ServiceLocator.get(GiftConfigManager.class);
                giftConfigManager.requestGiftDownload(giftInfo.getResUrl());
            }
        }
        else
        {
            // A message with an empty resource URL is dropped the same way.
            currentMessage = null;

            GiftConfigManager giftConfigManager = ServiceLocator.get(GiftConfigManager.class);
            giftConfigManager.requestGiftDownload(giftInfo.getResUrl());
        }

        // The message is marked handled whether or not anything was loaded; a dropped one lets
        // the next waiting message play.
        message.setPlayed(true);
        ServiceLocator.get(MessageManager.class).markProcessed(message);
        if (currentMessage == null)
        {
            // Each dropped message recurses into playNext once, so a run of missing pages is
            // skipped within one call.
            playNext();
        }
    }

    public void enqueueIfHtml(RoomMessage message)
    {
        // Only type 22 messages whose show type is exactly html are queued; everything else,
        // including null, is ignored.
        if (message != null && message.getType() == 22)
        {
            GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(message.getContent());
            if (giftInfo.getShowType() != null && giftInfo.getShowType().equals("html"))
            {
                enqueue(message);
            }
        }
    }

    /**
     * Queues the message and starts it at once if nothing is current.
     */
    public void enqueue(RoomMessage message)
    {
        pendingQueue.offer(message);
        playNext();
    }

    /**
     * Frees the player so the next playNext call can start a queued message; this method does not
     * start one itself.
     */
    public void clearCurrent()
    {
        currentMessage = null;
    }


    /**
     * Largest height spec size seen so far, in px.
     */
    int measuredHeight = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 高度只增不减
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (measuredHeight > this.measuredHeight)
            this.measuredHeight = measuredHeight;

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(measuredWidth, this.measuredHeight);
    }

    /**
     * Static hook for code outside the class to call the page's play function with a count.
     */
    public static void startPlay(PlayGiftWebView view, int count)
    {
        view.invokePlay(count);
    }
}
