/*
 * Abstract base holding a host listener and a private finished flag that markFinished sets to
 * true.
 */
package unnamed;

public abstract class ManagedItem {
	protected ChatEventListener host;
	private boolean finished = false;
	public ChatEventListener getHost() { return host; }
	public void markFinished() { finished = true; }
	public boolean isFinished() {
		return finished;
	}
}
