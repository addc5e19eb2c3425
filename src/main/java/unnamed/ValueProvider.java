package unnamed;

/**
 * 提供值的对象接口
 * @param <T> 要提供的值的类型
 */
public interface ValueProvider<T> {
    /**
     * The interface makes no promise about null or repeated calls.
     */
    T getValue();
}
