/*
 * Runnable that performs a poster's first, non-retry send on an executor thread.
 */
package unnamed;

class PostTask implements Runnable {
	final DataPoster poster;
	
	PostTask(DataPoster poster) {
		this.poster = poster;
	}
	
	@Override
	public void run() {
		poster.postData(false);
	}
}
