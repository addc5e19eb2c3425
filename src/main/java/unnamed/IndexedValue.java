/*
 * Mutable pair of an integer index and a value of type T.
 */
package unnamed;

public class IndexedValue<T> {
    public int index = 0;
    public T value = null;

    public IndexedValue(){}
    public IndexedValue(int index,T value){
        this.index = index;
        this.value = value;
    }
}
