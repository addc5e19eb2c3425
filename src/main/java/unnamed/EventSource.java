package unnamed;

/**
 * Something whose events an EventRateMonitor counts (the audio capture loop of a recorder).
 */
public interface EventSource {
}
