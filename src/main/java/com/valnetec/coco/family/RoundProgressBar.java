/*
 * Circular progress view drawn entirely in onDraw: an optional filled disc, a background arc, a
 * progress arc whose sweep scales progress/max onto totalAngle, and a thumb bitmap at the arc's
 * end. Colors, widths, angles, max, progress, style and gradient colors come from the
 * RoundProgressBar styleable attributes, with defaults set in the three-argument constructor.
 * setProgress and setMax check their input under the object's lock, and setProgress schedules a
 * redraw with postInvalidate; the other setters only store their value.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.coco.R;

public class RoundProgressBar extends View {
	/**
	 * When true, the progress arc is painted with a SweepGradient between the colors gradientX and
	 * gradientY instead of circleProgressColor.
	 */
	private boolean useGradient = false;

	/**
	 * 绘制样式的常量
	 */
	private float pi = (float) 3.1415926;
	int offset = 0;

	/**
	 * mPaint画笔
	 */
	private Paint paint = new Paint();
	/**
	 * The thumb is decoded once at construction; onDraw checks it for null, so a failed decode
	 * only drops the thumb and its inset of the arc.
	 */
	private Bitmap thumb = BitmapFactory.decodeResource(getResources(), 2130838921);

	/**
	 * 圆环颜色
	 */
	private int circleColor;

	/**
	 * 圆环进度颜色
	 */
	private int circleProgressColor;

	/**
	 * 文字颜色
	 */
	private int textColor;

	/**
	 * 文字大小
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float ringWidth;

	/**
	 * 最大进度，相当于进度的百分百，默认100
	 */
	private int max;

	/**
	 * 进度
	 */
	private int progress;
	/**
	 * 是否显示中间的进度
	 */
	private boolean visible;

	/**
	 * 0 draws a stroked arc and 1 a filled pie slice joined to the centre; any other value draws
	 * no progress arc, though the thumb is still drawn.
	 */
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Without attributes the defaults give max 100, progress 30, start -90 degrees, a 360-degree
	 * total, ring width 10 and a transparent fill.
	 */
	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性和默认值
		circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_circleColor, 0xFF50C0E9);
		circleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_circleProgressColor, 0xFFFFC641);
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, 0xFFFF5F5F);
		startAngle = mTypedArray.getInt(R.styleable.RoundProgressBar_startAngle, -90);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 25);
		ringWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_ringWidth, 10);

		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		progress = mTypedArray.getInt(R.styleable.RoundProgressBar_progress, 30);
		visible = mTypedArray.getBoolean(R.styleable.RoundProgressBar_showText, true);
		useGradient= mTypedArray.getBoolean(R.styleable.RoundProgressBar_useGradient,false);

		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style,0);

		gradientX = mTypedArray.getInt(R.styleable.RoundProgressBar_gradientX, 0);
		gradientY = mTypedArray.getInt(R.styleable.RoundProgressBar_gradientY, 0);

		totalAngle = mTypedArray.getInt(R.styleable.RoundProgressBar_totalAngle, 360);
		fillColor = mTypedArray.getColor(R.styleable.RoundProgressBar_fillColor, 0x00000000);
		// The TypedArray is recycled only after every attribute has been read, since it cannot be
		// used afterwards.
		mTypedArray.recycle();


	}



	// 扫过的角度
	private int totalAngle;
	// 起始角度
	private int startAngle;
	private int gradientX;
	private int gradientY;
	private int fillColor;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The same centre is used for x and y, so drawing fits a square the size of the view's
		// width.
		int centre = getWidth() / 2; // 获取圆心的x坐标
		float slong =  0;
		float swide =  0;
		if(thumb!=null){
			slong =  thumb.getWidth()/2;
			swide =  thumb.getHeight()/2;
		}
		// The radius is inset by half the ring width so the stroke stays inside the view, for
		// example width 200 and ringWidth 10 give centre 100 and radius 95.
		int radius = (int) (centre - ringWidth/2); // 圆环的半径

		if(fillColor!=0x00000000){
			paint.setAntiAlias(true);// 消除锯齿
			paint.setColor(fillColor);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(centre, centre, radius, paint); // 画处圆圈
		}
		// The arc bounds are inset again by half the thumb size so the thumb fits; with a 20 by 20
		// thumb and radius 95 the oval runs from (15,15) to (185,185).
		RectF oval = new RectF(centre - radius+slong, centre - radius+swide, centre + radius - slong,
				centre + radius - swide); // 用于定义的圆弧的形状和大小的界限
		// 首先画底部圆弧
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setAntiAlias(true);
		// The paint is reused across draws, so a gradient left over from the progress arc is
		// cleared here.
		paint.setShader(null);

		// The background arc always runs from 0 over 300 degrees, whatever startAngle and
		// totalAngle are.
		canvas.drawArc(oval, 0, 300, false, paint);
		paint.setStrokeWidth(ringWidth);
		if(useGradient){paint.setShader(new SweepGradient(centre, centre, gradientX, gradientY));}
		else{
			paint.setColor(circleProgressColor);
		}
		// Integer math, with max required above zero: with 360, progress 30 and max 100 the sweep
		// is 10800 / 100 = 108 degrees, and a max of 0, which setMax accepts, would throw
		// ArithmeticException here.
		int finalStartAngle =  totalAngle*progress/max;
		switch (style) {

			case 0:
				paint.setStyle(Paint.Style.STROKE);

		/*
		 * 用于定义的圆弧的形状和大小的界限 画圆弧 ，第二个参数是角度的开始，第三个参数是多少度，第四个参数是真的时候画扇形，是假的时候画圆弧
		 */

				canvas.drawArc(oval, startAngle, finalStartAngle , false, paint); // 根据进度画圆弧

				break; // 注意case执行后需要加break;
			case 1:
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				// At zero progress the style-1 pie slice is skipped entirely.
				if (progress != 0)

					canvas.drawArc(oval, startAngle, finalStartAngle, true, paint); // 根据进度画圆弧

				break;

		}
		// 在进度末端绘制指示图
		int innerRadious = (int) (radius-slong);
		if(thumb!=null) {
			// pi converts degrees to radians; the bitmap is offset by half its size so its centre,
			// not its corner, lands on the point.
			float x = (float)(centre +  innerRadious * Math.cos((startAngle+finalStartAngle) * pi / 180) - slong );
			float y = (float)(centre +  innerRadious * Math.sin((startAngle+finalStartAngle) * pi / 180) - swide);
			canvas.drawBitmap(thumb, x, y, paint);
		}

		// The whole view is turned 120 degrees on screen, so every drawn angle appears shifted by
		// that amount; it is set again on each draw.
		this.setRotation(120);
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 */
	public synchronized void setMax(int max) {
		// Negative values throw and zero is accepted; the stored progress is not clamped to a new
		// lower max, and no redraw is scheduled.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 */
	public synchronized int getProgress() {

		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 */
	public synchronized void setProgress(int progress) {
		// Negative progress throws and values above max are clamped, so with max 100
		// setProgress(150) stores 100.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			// postInvalidate lets callers on any thread schedule the redraw on the UI thread.
			postInvalidate();
		}

	}

	public int getCircleColor() {
		return circleColor;
	}

	/**
	 * This and the other plain setters do not invalidate, so a change appears only on the next
	 * redraw.
	 */
	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public int getCircleProgressColor() {
		return circleProgressColor;
	}

	public void setCircleProgressColor(int circleProgressColor) {
		this.circleProgressColor = circleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getringWidth() {
		return ringWidth;
	}

	/**
	 * A new ring width changes both the radius and the stroke, but only from the next redraw.
	 */
	public void setringWidth(float ringWidth) {
		this.ringWidth = ringWidth;
	}

}
