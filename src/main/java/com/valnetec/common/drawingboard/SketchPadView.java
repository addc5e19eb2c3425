/*
 * Draws freehand strokes from two sources: touches on this view, and point lists that arrive as
 * JSON through the drawing-points event. One recorder in currentStroke collects the stroke being
 * drawn and is appended to strokes when the stroke ends; onDraw replays every stored stroke and
 * then the current one. Pen or eraser, and the color, are chosen through setM_strokeType and
 * setM_strokeColor. They only reach a recorder when setStrokeType builds a new one, which touch
 * input does on each ACTION_DOWN. Touch drawing is accepted only while ChatChannel.isConnected()
 * is true.
 */
package com.valnetec.common.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatChannel;
import unnamed.DensityUtil;
import unnamed.DrawingTouchCallback;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PaintStrokeRecorder;
import unnamed.ServiceLocator2;
import unnamed.SketchPadEventListener;

public class SketchPadView extends View {
	/**
	 * Static, so one lock serialises applyRemotePoints across every instance; onTouchEvent and
	 * onDraw do not take it.
	 */
	private static Object lock = new Object();

	private DrawingTouchCallback currentStroke = null;
	private int strokeType = 1;
	private int strokeColor = -12763833;
	/**
	 * Both widths are converted from dp to pixels once, when the fields are initialised.
	 */
	private int penWidth = DensityUtil.dip2px(2.0f);
	private int eraserWidth = DensityUtil.dip2px(18.0f);
	private boolean drawEnabled = true;

	private List<DrawingTouchCallback> strokes = new ArrayList<DrawingTouchCallback>();
	private EventListener pointsListener = new SketchPadEventListener(this);
	private int canvasOffsetX;
	private int canvasOffsetY;

	public SketchPadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDrawing();
	}

	public SketchPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDrawing();
	}

	public SketchPadView(Context context) {
		this(context, null);
	}

	private void initDrawing() {
		setStrokeType(1);
		// Both offsets are read once at construction and added, in dp, to every remote point
		// before it is converted to pixels.
		canvasOffsetX = ServiceLocator2.get(ChatChannel.class).getUnreadCount();
		canvasOffsetY = ServiceLocator2.get(ChatChannel.class).getStatus();
	}

	public void setM_strokeColor(int color) {
		strokeColor = color;
	}

	public int getM_strokeColor() {
		return strokeColor;
	}

	public void setStrokeType(int type) {
		// Builds a fresh recorder from the current width and color. The last argument is false for
		// local touch strokes and true for remote ones. Any type other than 1 or 2 leaves
		// currentStroke as it was.
		switch (type) {
		case 1:
			currentStroke = new PaintStrokeRecorder(1,
					penWidth, strokeColor, false);
			break;
		case 2:
			currentStroke = new PaintStrokeRecorder(2,
					eraserWidth, -1, false);
			break;
		}
	}

	public void setM_strokeType(int type) {
		strokeType = type;
	}

	public int getM_strokeType() {
		return strokeType;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The same listener instance is registered here and removed on detach, so remote points
		// are only applied while the view is in a window.
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.TYPE_DRAWING_POINTS", pointsListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.TYPE_DRAWING_POINTS", pointsListener);
	}

	public void applyRemotePoints(JSONObject drawingSnapshot) {
		synchronized (lock) {
			if (drawingSnapshot != null) {
				// Missing keys default to color -1 and type 1. A null snapshot, or an absent or
				// empty paint_line array, changes nothing.
				int color = JsonUtils.opt(drawingSnapshot,
						"paint_color", Integer.valueOf(-1))
						.intValue();
				int msgStrokeType = JsonUtils.opt(drawingSnapshot,
						"paint_type", Integer.valueOf(1))
						.intValue();
				JSONArray jsonArray = JsonUtils.optJSONArray(drawingSnapshot,
						"paint_line");
				if (jsonArray != null && jsonArray.length() > 0) {
					switch (msgStrokeType) {
					case 1:
						currentStroke = new PaintStrokeRecorder(
								1, penWidth, color, true);
						break;
					case 2:
						currentStroke = new PaintStrokeRecorder(
								2, eraserWidth, color,
								true);
						break;
					}
					try {
						// For three points, the first goes to touchDown, the middle one to
						// touchMove, and the last to touchUp, which also stores the stroke. A
						// one-point line only gets touchDown, so it is never added to strokes and
						// is drawn only while it remains currentStroke. A JSONException stops the
						// loop and leaves the partial stroke unstored.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject json = jsonArray.getJSONObject(i);
							// Example: x 10 with canvasOffsetX 5 becomes dip2px(15.0f).
							float x = DensityUtil.dip2px(Float.valueOf(
									json.get("x").toString()).floatValue()
									+ canvasOffsetX);
							float y = DensityUtil.dip2px(Float.valueOf(
									json.get("y").toString()).floatValue()
									+ canvasOffsetY);
							if (i == 0) {
								currentStroke.touchDown(x, y);
								this.invalidate();
							} else if (i == jsonArray.length() - 1) {
								currentStroke.touchUp(x, y);
								strokes.add(currentStroke);
								this.invalidate();
							} else {
								currentStroke.touchMove(x, y);
								this.invalidate();
							}
						}
						Logger2.log("drawPoints:stroke ", drawingSnapshot.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Re-read on every event, so a value stored through setDrawEnabled lasts only until the
		// next touch. While disconnected, the event is still consumed and nothing is drawn.
		drawEnabled = ServiceLocator2.get(ChatChannel.class)
				.isConnected();
		if (!drawEnabled) {
			return true;
		}

		// getAction() keeps the pointer-index bits, so secondary-pointer actions match no case and
		// are ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Building a new recorder for each gesture is what applies any type or color chosen
			// since the last stroke.
			setStrokeType(strokeType);
			currentStroke.touchDown(event.getX(), event.getY());
			this.invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (currentStroke != null) {
				currentStroke.touchMove(event.getX(), event.getY());
				this.invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (currentStroke != null) {
				currentStroke.touchUp(event.getX(), event.getY());
				strokes.add(currentStroke);
				this.invalidate();
			}
			break;
		}
		return true;
	}

	public void clearStrokes() {
		// Nulling currentStroke stops onDraw from drawing it; the next ACTION_DOWN or remote
		// stroke builds a new one.
		currentStroke = null;
		strokes.clear();
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// After ACTION_UP the finished recorder is both in strokes and still currentStroke, so it
		// is drawn twice until the next gesture or remote stroke replaces it.
		for (DrawingTouchCallback stroke : strokes) {
			stroke.drawCanvas(canvas);
		}
		if (currentStroke != null) {
			currentStroke.drawCanvas(canvas);
		}
	}

    // Accessors for the helper classes.
    public static boolean isDrawEnabled(SketchPadView owner) {
        return owner.drawEnabled;
    }

    public static void setDrawEnabled(SketchPadView owner, boolean drawEnabled) {
        owner.drawEnabled = drawEnabled;
    }
}
