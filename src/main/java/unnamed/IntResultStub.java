/*
 * Declares no constructor, so it relies on IndexedValue's no-argument constructor.
 */
package unnamed;

public final class IntResultStub extends IndexedValue<Integer> {
}
