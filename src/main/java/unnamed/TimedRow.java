/*
 * A row with a start time and a duration that can be ordered against T.
 */
package unnamed;

public interface TimedRow<T> extends Comparable<T> {
	
	long getStartTime();
	
	long getDuration();
}
