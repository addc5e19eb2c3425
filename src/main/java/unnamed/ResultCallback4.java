package unnamed;

/**
 * Single-method callback that delivers an operation result.
 */
public interface ResultCallback4<T> {

    /**
     * 结果通知
     *
     * @param result    操作的结果对象
     */
    void onResult(T result);

}
