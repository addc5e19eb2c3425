package unnamed;

public enum ZoomState {
	INIT, // 初始状态
	DRAG, // 拖动状态
	ZOOM; // 缩放状态
}
