package unnamed;

/**
 * An event carrying one value: a code and the data.
 */
public class DataEvent<T> extends EventData2<T> {

    public DataEvent() {
    }

    public DataEvent(T data) {
        super(0, data);
    }

    public DataEvent(int code, T data) {
        super(code, data);
    }
}
