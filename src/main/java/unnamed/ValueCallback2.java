/*
 * Generic callback receiving an int return code with a typed result.
 */
package unnamed;

public interface ValueCallback2<T> {
    public void onResult(int retCode, T t);
}
