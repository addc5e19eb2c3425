package unnamed;

import android.widget.AbsListView;

/**
 * Pauses the image loader while a grid is flung (and, if asked, while it is dragged) and resumes it
 * when the scroll stops, so only the images left on screen load.
 */
public class ImageScrollListener implements AbsListView.OnScrollListener {
	private final ImageLoader imageLoader;
	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;

	public ImageScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
		this.imageLoader = imageLoader;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case SCROLL_STATE_IDLE:
				imageLoader.e();
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				if (pauseOnScroll) {
					imageLoader.d();
				}
				break;
			case SCROLL_STATE_FLING:
				if (pauseOnFling) {
					imageLoader.d();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
