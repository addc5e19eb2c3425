/*
 * Holds one step of a beginner guide: the target view, tip direction, offsets, padding, corner
 * radius, cut-out type, a dismiss listener and the cut-out rectangle. All access goes through
 * static get and set methods that take the item. The rectangle fields and width and height are
 * package-visible. GuideViewLayoutListener fills them from the target view's measured size and
 * window location, so they stay 0 until that layout pass runs.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.GuideView;

/** 新手指引数据源 */
public class GuideItem {
	
	/**
	 * The GuideView this step was created with; set once in the constructor.
	 */
	final GuideView guide;

	public GuideItem(GuideView guide) {
		this.guide = guide;
	}

	/** 加入镂空的样式 */
	private int type;
	/** 引导提示信息弹出方向 */
	private GuideDirection direction;
	/** 左上角x坐标 */
	int left;
	/** 左上角y坐标 */
	int top;
	/** 右下角x坐标 */
	int right;
	/** 右下角y坐标 */
	int bottom;
	/** 引导层镂空区域宽度 */
	int width;
	/** 引导层镂空区域高度 */
	int height;
	/** 镂空的宽高系数 */
	int widthRatio;
	/**
	 * Multiplier for the target's measured height, as widthRatio is for width. Both default to 0,
	 * so without setWidthRatio and setHeightRatio the cut-out measures 0 by 0.
	 */
	int heightRatio;
	/** 水平偏移 */
	private int horizontalOffset;
	/** 垂直偏移 */
	private int verticalOffset;
	/** 内边距 */
	private int padding;
	/** 圆角 */
	private int cornerRadius;
	/** 目标视图对象 */
	private View targetView;
	/** 指引回调监听 */
	private GuideStepListener listener;

	/* Getter And Setter */

	public static GuideDirection getDirection(GuideItem guideItem) {
		return guideItem.direction;
	}

	public static int getVerticalOffset(GuideItem guideItem) {
		return guideItem.verticalOffset;
	}

	public static GuideStepListener getListener(GuideItem guideItem) {
		return guideItem.listener;
	}

	/**
	 * Every static setter stores its argument on the given item and returns that same argument;
	 * for example, setPadding(item, 8) returns 8.
	 */
	public static View setTargetView(GuideItem guideItem, View targetView) {
		guideItem.targetView = targetView;
		return targetView;
	}

	public static GuideDirection setDirection(GuideItem guideItem, GuideDirection direction) {
		guideItem.direction = direction;
		return direction;
	}

	public static GuideStepListener setListener(GuideItem guideItem, GuideStepListener listener) {
		guideItem.listener = listener;
		return listener;
	}

	public static int setType(GuideItem guideItem, int type) {
		guideItem.type = type;
		return type;
	}

	public static int setHorizontalOffset(GuideItem guideItem, int horizontalOffset) {
		guideItem.horizontalOffset = horizontalOffset;
		return horizontalOffset;
	}

	public static int setVerticalOffset(GuideItem guideItem, int verticalOffset) {
		guideItem.verticalOffset = verticalOffset;
		return verticalOffset;
	}

	public static int getHorizontalOffset(GuideItem guideItem) {
		return guideItem.horizontalOffset;
	}

	public static int setWidthRatio(GuideItem guideItem, int widthRatio) {
		guideItem.widthRatio = widthRatio;
		return widthRatio;
	}

	public static int setHeightRatio(GuideItem guideItem, int heightRatio) {
		guideItem.heightRatio = heightRatio;
		return heightRatio;
	}

	public static int setPadding(GuideItem guideItem, int padding) {
		guideItem.padding = padding;
		return padding;
	}

	public static int getPadding(GuideItem guideItem) {
		return guideItem.padding;
	}

	public static int setCornerRadius(GuideItem guideItem, int cornerRadius) {
		guideItem.cornerRadius = cornerRadius;
		return cornerRadius;
	}

	public static int getCornerRadius(GuideItem guideItem) {
		return guideItem.cornerRadius;
	}

	public static int getType(GuideItem guideItem) {
		return guideItem.type;
	}

	public static View getTargetView(GuideItem guideItem) {
		return guideItem.targetView;
	}

	/**
	 * The edge getters read values written by GuideViewLayoutListener: right is left plus width,
	 * and bottom is top plus height.
	 */
	public static int getBottom(GuideItem guideItem) {
		return guideItem.bottom;
	}

	public static int getRight(GuideItem guideItem) {
		return guideItem.right;
	}

	public static int getTop(GuideItem guideItem) {
		return guideItem.top;
	}

	public static int getLeft(GuideItem guideItem) {
		return guideItem.left;
	}
}
