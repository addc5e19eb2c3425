/*
 * Single-method test used by the room and team list filters.
 */
package unnamed;

public interface Predicate<T> {

    boolean test(T t);
}
