/*
 * A drawing surface that paints, bottom to top, a solid background color, an optional background
 * bitmap stretched to the view, a foreground bitmap holding finished strokes, and the pen stroke
 * still in progress. Touch events drive the current StrokeTool: down creates a fresh stroke, move
 * feeds it points, and up records it in SketchHistory and draws it into the foreground through the
 * canvas field, which is bound to whichever bitmap is the foreground. The dirty and needsRefresh
 * flags record edits; commitCanvas uses needsRefresh to clear history and start a blank
 * foreground, and skipResize keeps a bitmap loaded by setForeBitmap from being replaced on the
 * next size change.
 */
package com.valnetec.coco.drawingboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import unnamed.BitmapUtils;
import unnamed.EraserStroke;
import unnamed.PenStroke;
import unnamed.SketchHistory;
import unnamed.SketchTouchListener;
import unnamed.StrokeTool;

/**
 * 画板控件
 */
public class SketchPadView extends View {

	/**
	 * 是否开启笔画绘制
	 */
	private boolean drawStrokeEnable = Boolean.TRUE;

	/**
	 * 画板上有内容
	 */
	private boolean dirty = Boolean.FALSE;

	/**
	 * 画板按下点（笔画）完成
	 */
	private boolean strokeFinished = Boolean.FALSE;

	// 跳过大小调整
	private boolean skipResize = Boolean.FALSE;

	// 画板背景颜色
	private int bkColor = Color.WHITE;

	// 笔画类型
	private int strokeType = 1;

	// 笔画颜色
	private int strokeColor = Color.BLACK;

	// 笔刷粗细
	private int strokeSize = 10;

	// 橡皮擦粗细
	private int eraserSize = 10;

	// 画板宽
	private int canvasWidth = 100;

	// 画板高
	private int canvasHeight = 100;

	// 需要刷新画板标记
	private boolean needsRefresh = true;

	// 画笔
	private Paint paint = null;

	// 画板位图 - 前景位图
	private Bitmap foreBitmap = null;

	// 笔画管理器
	private SketchHistory strokeManager = null;

	// 备份位图
	private Bitmap backupBitmap = null;

	// 画板位图 - 背景位图
	private Bitmap bkBitmap = null;

	// 画板画布
	private Canvas canvas = null;

	// 当前笔画
	private StrokeTool stroke = null;

	// 状态回调
	private SketchTouchListener callback = null;

	/**
	 * 获取备份位图
	 * 
	 * @param sketchPadView
	 *            画板控件
	 * @return 备份位图
	 */
	public static Bitmap readBackupBitmap(SketchPadView sketchPadView) {
		// These static readers give code outside the class access to the backup bitmap, the canvas
		// size and the canvas.
		return sketchPadView.backupBitmap;
	}

	/**
	 * 获取画布宽度
	 *
	 * @param sketchPadView
	 *            画板控件
	 * @return 画布宽度
	 */
	public static int readCanvasWidth(SketchPadView sketchPadView) {
		return sketchPadView.canvasWidth;
	}

	/**
	 * 获取画布高度
	 *
	 * @param sketchPadView
	 *            画板控件
	 * @return 画布高度
	 */
	public static int readCanvasHeight(SketchPadView sketchPadView) {
		return sketchPadView.canvasHeight;
	}

	/**
	 * 获取画布
	 *
	 * @param sketchPadView
	 *            画板控件
	 * @return 画布
	 */
	public static Canvas readCanvas(SketchPadView sketchPadView) {
		return sketchPadView.canvas;
	}

	/**
	 * 构造方法
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public SketchPadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDrawing();
	}

	/**
	 * 构造方法
	 *
	 * @param context
	 */
	public SketchPadView(Context context) {
		this(context, null);
	}

	/**
	 * 构造方法
	 *
	 * @param context
	 * @param attrs
	 */
	public SketchPadView(Context context, AttributeSet attrs) {
		// Calls super directly instead of chaining to the three-argument constructor, so
		// initDrawing runs exactly once whichever constructor is used.
		super(context, attrs);
		initDrawing();
	}

	/**
	 * 是否已经被修改
	 *
	 * @return 否已经被修改
	 */
	@Override
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * 设置是否绘图可用
	 *
	 * @param enable
	 *            是否绘图可用
	 */
	public void setDrawStrokeEnable(boolean enable) {
		drawStrokeEnable = enable;
	}

	/**
	 * 设置背景颜色
	 *
	 * @param color
	 *            背景颜色
	 */
	public void setBkColor(int color) {
		// Redraws only when the color actually changes.
		if (bkColor != color) {
			bkColor = color;
			invalidate();
		}
	}

	/**
	 * 设置前景位图
	 *
	 * @param bitmap
	 *            前景位图
	 */
	public void setForeBitmap(Bitmap bitmap) {
		// A null bitmap or the one already in use is ignored. The old foreground is recycled
		// first, and the backup and the foreground each come from their own copyBitmap call on the
		// given bitmap.
		if (bitmap != foreBitmap && bitmap != null) {
			if (foreBitmap != null) {
				foreBitmap.recycle();
			}

			// Set so the next onSizeChanged skips resizeCanvas, which would otherwise replace this
			// foreground with a blank bitmap of the view's size.
			skipResize = true;

			backupBitmap = BitmapUtils.copyBitmap(bitmap); // 备份图
			foreBitmap = BitmapUtils.copyBitmap(bitmap); // 绘画图层

			// If copyBitmap gave null, the canvas keeps whatever bitmap it was bound to before.
			if (foreBitmap != null && canvas != null) {
				canvas.setBitmap(foreBitmap);
			}

			// Marks the board so the next commitCanvas discards this loaded state.
			needsRefresh = true;
			invalidate();
		}
	}

	/**
	 * 获取前景位图
	 *
	 * @return 前景位图
	 */
	public Bitmap getForeBitmap() {
		return foreBitmap;
	}

	/**
	 * 设置背景位图
	 *
	 * @param bitmap
	 *            背景位图
	 */
	public void setBkBitmap(Bitmap bitmap) {
		if (bkBitmap != bitmap) {
			bkBitmap = bitmap;
			invalidate();
		}
	}

	/**
	 * 获取背景位图
	 *
	 * @return 背景位图
	 */
	public Bitmap getBkBitmap() {
		return bkBitmap;
	}

	/**
	 * 设置笔画类型 - 画笔、橡皮擦
	 *
	 * @param strokeType
	 *            笔画类型
	 */
	public void setStrokeType(int strokeType) {
		// Types 1 (pen) and 2 (eraser) each build a new stroke from the current size and color;
		// any other value keeps the existing stroke object but still stores the type. onTouchEvent
		// calls this on every down event, so changes made through setStrokeSize and
		// setStrokeColor, which only store values, apply from the next stroke onward.
		switch (strokeType) {
		case 1: // 画笔
			stroke = new PenStroke(strokeSize, strokeColor);
			break;
		case 2: // 橡皮擦
			stroke = new EraserStroke(eraserSize);
			break;
		default:
			break;
		}

		this.strokeType = strokeType;
	}

	/**
	 * 设置笔画大小
	 *
	 * @param size
	 *            笔画大小
	 * @param type
	 *            组件类型
	 */
	public void setStrokeSize(int size, int type) {
		// Uses the same type codes as setStrokeType; other values are ignored.
		switch (type) {
		case 1:
			strokeSize = size;
			break;
		case 2:
			eraserSize = size;
			break;
		default:
			break;
		}
	}

	/**
	 * 设置笔画颜色
	 *
	 * @param color
	 *            笔画颜色
	 */
	public void setStrokeColor(int color) {
		strokeColor = color;
	}

	/**
	 * 获取笔画大小
	 *
	 * @return 笔画大小
	 */
	public int getStrokeSize() {
		return strokeSize;
	}

	/**
	 * 获取笔画颜色
	 *
	 * @return 笔画颜色
	 */
	public int getStrokeColor() {
		return strokeColor;
	}

	/**
	 * 提交
	 */
	public void commitCanvas() {
		// Does nothing unless something was drawn or a foreground was loaded since the last
		// commit. Otherwise history is cleared, the backup recycled, and a blank foreground of the
		// current canvas size replaces the drawing, leaving the view marked dirty.
		if (needsRefresh) {
			strokeManager.clear();

			if (backupBitmap != null) {
				backupBitmap.recycle();
				backupBitmap = null;
			}

			allocateBitmap(canvasWidth, canvasHeight);
			invalidate();

			dirty = true;
			needsRefresh = false;
		}
	}

	/**
	 * 获取画板位图快照
	 *
	 * @return 画板位图快照
	 */
	public Bitmap getCanvasSnapshot() {
		// The snapshot comes from the view's drawing cache, so it holds everything onDraw paints,
		// background included, not only the foreground bitmap.
		this.setDrawingCacheEnabled(true);
		this.buildDrawingCache(true);
		Bitmap newBitmap = getDrawingCache(true);
		if (newBitmap == null) {
			Log.d("devuser2", "getCanvasSnapshot getDrawingCache == null");
		}

		Bitmap ret = BitmapUtils.copyBitmap(newBitmap);
		return ret;
	}

	/**
	 * 设置动作的回调函数
	 *
	 * @param cb
	 *            回调函数
	 */
	public void setCallback(SketchTouchListener cb) {
		callback = cb;
	}

	/**
	 * 获取回调函数
	 *
	 * @return 回调函数
	 */
	public SketchTouchListener getCallback() {
		return callback;
	}

	/**
	 * 撤销
	 */
	public void undo() {
		if (strokeManager != null) {
			strokeManager.undo();
		}
	}

	/**
	 * 重做
	 */
	public void redo() {
		if (strokeManager != null) {
			strokeManager.redo();
		}
	}

	/**
	 * 是否可以撤销
	 *
	 * @return 是否可以撤销
	 */
	public boolean canUndo() {
		boolean ret = false;

		if (strokeManager != null) {
			ret = strokeManager.canUndo();
		}

		return ret;
	}

	/**
	 * 是否可以重做
	 *
	 * @return 是否可以重做
	 */
	public boolean canRedo() {
		boolean ret = false;

		if (strokeManager != null) {
			ret = strokeManager.canRedo();
		}

		return ret;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The callback hears down and up events even while stroke drawing is disabled.
		if (callback != null) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				callback.onTouchDown(this, event);
			} else if (MotionEvent.ACTION_UP == action) {
				callback.onTouchUp(this, event);
			}
		}

		// strokeFinished is reset on every event and set again only on up, which tells onDraw
		// whether to paint the live pen stroke.
		if (drawStrokeEnable) {
			strokeFinished = false;

			switch (event.getAction()) {
			// 落笔事件
			case MotionEvent.ACTION_DOWN:
				// A new stroke object is made on each touch-down, so every stroke added to history
				// is a distinct object.
				setStrokeType(strokeType);
				stroke.onTouchDown(event.getX(), event.getY());

				this.invalidate();
				break;
			// 抬笔事件
			case MotionEvent.ACTION_UP:
				strokeFinished = true;

				// Only a stroke that reports itself dirty is recorded, and it is recorded before
				// onTouchUp gets the last point; it is then drawn into the foreground bitmap.
				if (stroke.isDirty()) {
					strokeManager.addStroke(stroke);
				}

				stroke.onTouchUp(event.getX(), event.getY());
				stroke.draw(canvas);

				this.invalidate();

				dirty = true;
				needsRefresh = true;
				break;
			// 书写事件
			case MotionEvent.ACTION_MOVE:
				stroke.onTouchMove(event.getX(), event.getY());
				// The eraser (type 2) is drawn into the foreground bitmap on every move; a pen
				// stroke is only painted by onDraw until the up event commits it.
				if (2 == strokeType) {
					stroke.draw(canvas);
				}
				this.invalidate();

				dirty = true;
				needsRefresh = true;
				break;
			default:
				break;
			}
		}

		// Returning true claims the down event, which Android requires before it keeps sending the
		// move and up events of that gesture.
		return true;
	}

	/**
	 * 重新设置画布大小
	 *
	 * @param width
	 *            控件宽度
	 * @param height
	 *            控件高度
	 */
	protected void resizeCanvas(int width, int height) {
		// Zero, negative and unchanged sizes are ignored; otherwise the foreground is replaced by
		// a blank bitmap of the new size, dropping what was drawn.
		if (width > 0 && height > 0 && (canvasWidth != width || canvasHeight != height)) {
			canvasWidth = width;
			canvasHeight = height;

			// 创建前景图片
			allocateBitmap(canvasWidth, canvasHeight);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(bkColor);

		// 绘制背景位图
		if (bkBitmap != null) {
			// The source rectangle covers the whole background bitmap and the destination the
			// whole view, so a 200 by 100 bitmap on a 400 by 400 view is stretched 2 times across
			// and 4 times down; the foreground below is drawn unscaled at the origin.
			RectF bounds = new RectF(0, 0, getWidth(), getHeight());

			Rect scrSize = new Rect(0, 0, 0, 0);
			scrSize.right = bkBitmap.getWidth();
			scrSize.bottom = bkBitmap.getHeight();

			canvas.drawBitmap(bkBitmap, scrSize, bounds, paint);
		}

		// 绘制前景位图
		if (foreBitmap != null) {
			canvas.drawBitmap(foreBitmap, 0, 0, paint);
		}

		// 绘制当前笔画
		if (stroke != null) {
			// The eraser is skipped because it is already in the foreground bitmap, and a finished
			// pen stroke because the up event drew it there; painting either again would draw it
			// twice.
			if (2 != strokeType) {
				if (strokeFinished == false) {
					stroke.draw(canvas);
				}
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Canvas size is stored even when the resize is skipped, and the flag is cleared so only
		// the first size change after setForeBitmap is skipped. For example, after a bitmap is
		// loaded, a layout to 720 by 1280 keeps that bitmap and sets canvasWidth and canvasHeight
		// to 720 and 1280.
		if (skipResize == false) {
			resizeCanvas(w, h);
		}

		canvasWidth = w;
		canvasHeight = h;
		skipResize = false;
	}

	/**
	 * 设置临时前景位图
	 *
	 * @param bitmap
	 */
	public void setTempForeBitmap(Bitmap bitmap) {
		// Replaces only the drawing layer: unlike setForeBitmap it leaves the backup, skipResize
		// and needsRefresh untouched, and redraws only when the new bitmap was bound to the
		// canvas.
		if (bitmap != null) {
			if (foreBitmap != null) {
				foreBitmap.recycle();
			}

			foreBitmap = BitmapUtils.copyBitmap(bitmap); // 绘画图层
			if (foreBitmap != null && canvas != null) {
				canvas.setBitmap(foreBitmap);
				this.invalidate();
			}
		}
	}

	/**
	 * 画板组件初始化
	 */
	protected void initDrawing() {
		// The canvas starts with no bitmap; allocateBitmap, setForeBitmap or setTempForeBitmap
		// bind one later.
		canvas = new Canvas();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		strokeManager = new SketchHistory(this, this, 20);

		// Makes sure a pen stroke exists before the first touch or draw.
		setStrokeType(1);
	}

	/**
	 * 预分配位图
	 * 
	 * @param width
	 *            位图宽度
	 * @param height
	 *            位图高度
	 */
	public void allocateBitmap(int width, int height) {
		// The size fields are updated even if b is null, in which case the old foreground and
		// canvas binding stay.
		canvasWidth = width;
		canvasHeight = height;

		Bitmap b = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
		if (b != null) {
			foreBitmap = b;
			canvas.setBitmap(foreBitmap);
		}
	}
}
