/*
 * Draws the rows of a loaded lyric centred horizontally and stacked downward from the vertical
 * middle, splitting any row wider than the view into two halves on two lines. onDraw lays out rows
 * in index order, and drawRow records each row's start x, top and height in rowRects. The next
 * row's position and the scroll limit both depend on those records. Vertical drags scroll the view
 * within a range derived from contentHeight and anchorY. Lyrics arrive through onLyricLoaded, and
 * the other player callbacks do nothing.
 */
package com.valnetec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Map;

import unnamed.LyricInfo;
import unnamed.LyricPlayerListener;
import unnamed.LyricRowInfo;
import unnamed.LyricStyle;

/**
 * 多行歌词显示
 */
public class MultiRowLyricView extends View implements LyricPlayerListener {

    private LyricInfo lyricProvider;


    /**
     * Vertical gap in pixels added between consecutive rows.
     */
    private int rowMargin = 20;
    private Scroller scroller;


    private int currentLine = -1;


    // 当前歌词的偏移量
    private int anchorY = Integer.MIN_VALUE;


    private Rect textBounds = new Rect();

    private Paint textPaint;

    /**
     * Vertical middle for one line of text, shifted by the current scroll; it is only used to seed
     * anchorY.
     */
    private int centerY;
    // 当前内容高度
    private int contentHeight;

    /**
     * Entries are keyed by row index and rewritten on every draw. The LyricStyle fields hold the
     * row's start x in textSize, its top in lineSpacing and its drawn height in shadowRadius.
     */
    private Map<Integer, LyricStyle> rowRects = new ArrayMap<>();


    public MultiRowLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public MultiRowLyricView(Context context) {
        this(context, null);
    }

    public MultiRowLyricView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initPaint() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(80);
        scroller = new Scroller(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer.MIN_VALUE marks anchorY as not yet set, so only the first measure seeds it; it
        // is the baseline of the placeholder text when no lyric is loaded.
        centerY = getScrollY() + (getMeasuredHeight() - getTextHeight()) / 2;
        if (anchorY == Integer.MIN_VALUE) anchorY = centerY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textHeight = getTextHeight();
        if (lyricProvider != null && lyricProvider.getRows().size() > 0) {
            ArrayList<LyricRowInfo> rows = lyricProvider.getRows();
            // The first row sits at the vertical middle. Each later row moves down by the previous
            // row's recorded height (both lines of a wrapped row) plus rowMargin.
            int itemTopY = (getMeasuredHeight() - textHeight) / 2;
            // 锚点定位到第一行顶部
            anchorY = itemTopY - textHeight;
            canvas.drawLine(0, anchorY, 1080, anchorY + 3, textPaint);
            canvas.drawLine(0, itemTopY, 1080, itemTopY + 1, textPaint);

            // With a measured height of 1000 and a text height of 60, row 0 starts at 470 and
            // anchorY becomes 410. A one-line row 0 puts row 1 at 470 + 60 + 20 = 550, while a
            // wrapped row 0 of height 125 puts it at 615.
            for (int rowIndex = 0; rowIndex < rows.size(); rowIndex++) {
                // The previous row's rowRects entry read below is written by drawRow in the
                // previous iteration, so rows must be drawn in index order.
                LyricRowInfo row = rows.get(rowIndex);
                // 每个row之间的margin
                if (rowIndex > 0) itemTopY = itemTopY + (int) rowRects.get(rowIndex - 1).shadowRadius + rowMargin;
                drawRow(canvas, rowIndex, itemTopY, row.getLrcText());
            }
            // contentHeight ends as the top of the last row, not its bottom, and feeds the scroll
            // limit.
            contentHeight = itemTopY;
        } else {
            // Without rows, a placeholder string is centred horizontally at anchorY.
            float defMarrtxtWidth = textPaint.measureText("默认音乐歌词");
            canvas.drawText("默认音乐歌词", (getMeasuredWidth() - defMarrtxtWidth) / 2, anchorY, textPaint);
        }
    }

    /**
     * 绘制一行歌词
     */
    private void drawRow(Canvas canvas, int rowIndex, int itemTopY, String txt) {
        canvas.drawLine(0, itemTopY, 1080, itemTopY + 1, textPaint);
        int measuredWidth = getMeasuredWidth();
        // drawText takes y as the baseline, so itemTopY is the baseline of the row's first line.
        float txtWidth = textPaint.measureText(txt);
        int itemBottomY;
        int textHeight = getTextHeight();
        LyricStyle lyricStyle = new LyricStyle(rowIndex);
        // A row at least as wide as the view is cut at its middle character, not at a word
        // boundary, and each half is centred on its own line.
        if (txtWidth >= measuredWidth) {
            String txtPart1 = txt.substring(0, txt.length() / 2);
            float lineWidth = measuredWidth - textPaint.measureText(txtPart1);
            float lineStartX = lineWidth / 2;
            canvas.drawText(txtPart1, lineStartX, itemTopY, textPaint);
            lyricStyle.textSize = lineStartX;
            lyricStyle.lineSpacing = itemTopY;
            String txtPart2 = txt.substring(txt.length() / 2, txt.length());
            float lineStartX2 = (measuredWidth - textPaint.measureText(txtPart2)) / 2;
            // The second line sits textHeight + 5 px below the first. The recorded height is
            // itemBottomY + textHeight - itemTopY, which is 2 * textHeight + 5, for example 125
            // for a text height of 60.
            itemBottomY = itemTopY + textHeight + 5;
            canvas.drawText(txtPart2, lineStartX2, itemBottomY, textPaint);
            int newShadowRadius = itemBottomY + textHeight;
            lyricStyle.shadowRadius = newShadowRadius - lyricStyle.lineSpacing;
            rowRects.put(rowIndex, lyricStyle);
        } else {
            float lineStartX = (measuredWidth - txtWidth) / 2;
            canvas.drawText(txt, lineStartX, itemTopY, textPaint);
            lyricStyle.textSize = lineStartX;
            lyricStyle.lineSpacing = itemTopY;
            // A single-line row records just one text height.
            lyricStyle.shadowRadius = textHeight;
            rowRects.put(rowIndex, lyricStyle);
        }
    }

    private PointF lastTouch = new PointF();


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float targetY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                // Returning true on ACTION_DOWN is what makes the view receive the MOVE events
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (canScroll()) {
                    // The drag distance is inverted and scaled by 1.5 so the content follows the
                    // finger faster than it moves. The result is held within canScroll's range, so
                    // a drag past either end stops there and a drag back still scrolls.
                    int scrollY = getScrollY() + (int) (-(targetY - lastTouch.y) * 1.5f);
                    scrollTo(0, Math.max(0, Math.min(scrollY, contentHeight - anchorY - getMeasuredHeight() - anchorY)));
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d("MultiRowLyricView", "getScrollY() = " + getScrollY());
                break;
        }
        // lastTouch is updated after every event, so each MOVE scrolls by the distance since the
        // previous event; moving the finger up 40 px adds 60 to scrollY.
        lastTouch.set(event.getX(), event.getY());
        return super.onTouchEvent(event);
    }


    private boolean canScroll() {
        // Scrolling is allowed only while scrollY is between 0 and contentHeight - 2 * anchorY -
        // measured height. A move never takes scrollY out of that range.
        return getScrollY() >= 0 && getScrollY() <= contentHeight - anchorY - getMeasuredHeight() - anchorY;
    }

    /**
     * The playback callbacks other than onLyricLoaded leave the view unchanged.
     */
    @Override
    public void onPlay() {

    }

    @Override
    public void onLyricLoaded(LyricInfo info) {
        this.lyricProvider = info;
        // invalidate schedules onDraw, which lays out the new rows and rebuilds rowRects.
        invalidate();
    }

    @Override
    public void onRowChanged(LyricInfo info, int currentTimeMillis, LyricRowInfo row, long duration) {
    }

    @Override
    public void onRowShown(LyricRowInfo row) {
    }


    @Override
    public void onPrepared() {
    }

    @Override
    public void onPause() {
    }


    private int getTextHeight() {
        // Line height comes from the bounds of a single CJK glyph at the paint's text size of 80
        // px, not from the font metrics.
        textPaint.getTextBounds("好", 0, 1, textBounds);
        return textBounds.height();
    }

    public int getRowMargin() {
        return rowMargin;
    }
}
