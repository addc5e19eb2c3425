/*
 * Receives a player error together with the item it concerns.
 */
package unnamed;

/**
 * 播放器中遇到的错误回调
 */
public interface ErrorCallback<T> {
    boolean onError(PlayerError error, T callback);
}
