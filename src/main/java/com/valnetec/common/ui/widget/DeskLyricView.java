/*
 * Draws lyrics as two lines, driven by the LyricPlayerListener callbacks. onLyricLoaded and
 * onRowChanged store the LyricInfo and the current row index, and onDraw reads the current and
 * following rows from them. When no row can be found, onDraw instead centers the single message in
 * lyricText, which the other callbacks set or clear. onPause returns the view to that state by
 * resetting the index to -1 and dropping the lyrics.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;

import unnamed.LyricInfo;
import unnamed.LyricPlayerListener;
import unnamed.LyricRowInfo;

/** 
 *  
 * 类描述：该view用于桌面歌词显示。 
 */
public class DeskLyricView extends AbstractLyricView implements LyricPlayerListener {
    
    private static final String TAG = "DeskLyricView";
    private LyricInfo lyricInfo;
    private String lyricText;
    // 当前显示的歌词，初始化-1
    private int currentIndex;
    /**
     * 构造函数
     */
    public DeskLyricView(Context context) {
        this(context, null);
    }

    public DeskLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeskLyricView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        currentIndex = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 
     *  
     * 描述：重载父类方法，该view每次绘制当前歌词和下一句歌词，两句按行号的奇偶交替显示在视图的上方和下方。 
     *  
     * @param canvas 
     */
    @Override
    protected void onDraw(Canvas canvas) {
        LyricRowInfo currentRow = getCurrRow();
        LyricRowInfo nextRow = getNextRow();
        // -1 is the "no row" marker set by the constructor and by onPause. An index outside the
        // row list also takes this branch, because both lookups then return null.
        if (currentIndex == -1 || (currentRow == null && nextRow == null)) {
            // 当前没有显示歌词时显示提示文字
            String temp = lyricText;
            if (temp == null) {
                temp = "";
            }

            paint.setColor(normalColor);
            // 计算文本宽度
            float textWidth = paint.measureText(temp);
            // 让字符串居中
            float x = (getMeasuredWidth() - textWidth) / 2;
            // 让字符串垂直居中
            final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            // Centers the font's box within the space between the top and bottom padding.
            // Subtracting metrics.top, which is negative, moves from the box top down to the
            // baseline, and getPaddingTop is added back when drawing.
            int baseline = ((getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - metrics.bottom + metrics.top) / 2)
                                    - metrics.top;
            canvas.drawText(temp, x, baseline + getPaddingTop(), paint);
        } else {
            // 先绘制当前歌词，再绘制下一行歌词
            if (currentRow != null) {
                paint.setColor(lightColor);
                // With an even index, the current row goes on the upper line, left aligned. With
                // an odd index, it goes on the lower line, right aligned, and the next row takes
                // the other slot. The upper line therefore always shows an even-numbered row: at
                // index 3, row 4 is upper left and row 3 is lower right.
                if (initPaint()) {
                    canvas.drawText(currentRow.getLrcText(), this.getPaddingLeft(), getLyricBaseline(true), paint);
                } else {
                    float textWidth2 = paint.measureText(currentRow.getLrcText());
                    canvas.drawText(currentRow.getLrcText(), getMeasuredWidth() - textWidth2 - getPaddingRight(),
                            getLyricBaseline(false), paint);
                }
            }

            if (nextRow != null) {
                paint.setColor(normalColor);
                if (initPaint()) {
                    float textWidth2 = paint.measureText(nextRow.getLrcText());
                    canvas.drawText(nextRow.getLrcText(), getMeasuredWidth() - textWidth2 - getPaddingRight(),
                            getLyricBaseline(false), paint);
                } else {
                    canvas.drawText(nextRow.getLrcText(), getPaddingLeft(), getLyricBaseline(true), paint);
                }
            }
        }
    }

    /** 
     * 当前歌词行号是否为偶数 
     */
    private boolean initPaint() {
        boolean bool = currentIndex % 2 == 0;
        return bool;
    }

    /** 
     * 得到歌词的baseLine 
     */
    private int getLyricBaseline(boolean first) {
        // 得到文字的baseLine
        final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int height = getTextHeight();
        // The upper line's text box ends rowMargin/2 above the view's middle, and the lower line's
        // box starts rowMargin/2 below it. Example: with a measured height of 100, rowMargin 10,
        // text height 30, top -28 and bottom 7, the inner baseline is (30-7-28)/2+28 = 26. The
        // upper baseline is then 50-5-4 = 41 and the lower is 26+50+5 = 81.
        int baseline = ((height - metrics.bottom + metrics.top) / 2) - metrics.top;
        if (first) {
            baseline = getMeasuredHeight() / 2 - (rowMargin / 2) - (height - baseline);
        } else {
            baseline = baseline + (getMeasuredHeight() / 2) + (rowMargin / 2);
        }
        return baseline;
    }

    @Override
    // 开始加载歌词
    public void onPrepared() {
        lyricText = null;
        lyricInfo = null;
        invalidate();
        Log.d(TAG, "onLyricLoading");
    }

    @Override
    // 歌词加载失败
    public void onPlay() {
        // Clearing lyricInfo makes both row lookups return null, so onDraw shows this message
        // whatever currentIndex holds.
        lyricText = "未检测到歌词";
        lyricInfo = null;
        invalidate();
        Log.d(TAG, "onLyricLoadFailure");
    }

    @Override
    public void onLyricLoaded(LyricInfo info) {
        lyricInfo = info;
        // info must be non-null, since its display name is read at once. currentIndex is left
        // unchanged, so the name appears only while no valid row index is set.
        lyricText = lyricInfo.getDisplayName();
        invalidate();
        Log.d(TAG, "onLyricLoaded,mLyricInfo = " + lyricInfo.toString());
    }

    @Override
    public void onRowChanged(LyricInfo lrc, int index, LyricRowInfo current, long lastTime) {
        // postInvalidate, unlike the invalidate used by the other callbacks, may be called from a
        // thread other than the UI thread.
        lyricInfo = lrc;
        currentIndex = index;
        // 每次滚动后重新绘制
        postInvalidate();
    }

    @Override
    public void onRowShown(LyricRowInfo row) {
        Log.d(TAG, "onLyricBodyFinish");
    }

    /** 
     * 得到当前显示歌词 
     */
    private LyricRowInfo getCurrRow() {
        LyricRowInfo currRow = null;
        if (lyricInfo != null) {
            ArrayList<LyricRowInfo> lyricRows = lyricInfo.getRows();
            if (currentIndex < 0 || currentIndex >= lyricRows.size()) {
                currRow = null;
            } else {
                currRow = lyricRows.get(currentIndex);
            }
        }
        return currRow;
    }

    /** 
     * 得到下一个显示歌词 
     */
    private LyricRowInfo getNextRow() {
        LyricRowInfo nextRow = null;
        if (lyricInfo != null) {
            ArrayList<LyricRowInfo> lyricRows = lyricInfo.getRows();
            int rowSize = lyricRows.size() - 1;
            // rowSize is the last valid index, so a next row exists only below it. With 5 rows,
            // indices 0 to 3 return a row and 4 returns null. An empty list returns null for any
            // index.
            if (currentIndex < 0 || currentIndex >= rowSize) {
                nextRow = null;
            } else {
                nextRow = lyricRows.get(currentIndex + 1);
            }
        }
        return nextRow;
    }

    @Override
    public void onPause() {
        lyricText = null;
        currentIndex = -1;
        lyricInfo = null;
        invalidate();
    }
}
