/*
 * Receives a finished lyric from LyricTask.deliver, either on the loader's worker thread or, when
 * a callback handler is set, through that handler.
 */
package unnamed;

public interface LyricCallback<T extends LyricInfo> {

    void onLyricReady(T t);
}
