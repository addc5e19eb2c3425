package unnamed;

/**
 * The order queued image loads run in.
 */
public enum QueueProcessingType {
    FIFO, LIFO
}
