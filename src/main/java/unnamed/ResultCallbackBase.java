package unnamed;

/**
 * The result of a room head request (a blurred head image, a map of data): code 0 is success.
 */
public interface ResultCallbackBase<T> {
    void onResult(int code, String message, T data);
}
