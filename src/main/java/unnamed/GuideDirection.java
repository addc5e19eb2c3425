package unnamed;

/** 新手指引提示点方向 */
public enum GuideDirection {

	// 主要
	LEFT, TOP, RIGHT, BOTTOM,

	// 混合
	LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM;
}
