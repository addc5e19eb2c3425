/*
 * Generic pair fixed at construction, either directly or through the of factory; there are no
 * setters.
 */
package unnamed;

public class KeyValue<Key,Value> {
    private Key key;
    private Value value;
    public KeyValue(Key key,Value value){
        this.key=key;
        this.value=value;
    }
    public Key getKey() {
        return this.key;
    }
    public Value getValue() {
        return this.value;
    }

    public static <K, V> KeyValue<K, V> of(K key, V value) {
        return new KeyValue<>(key, value);
    }

    @Override
    public String toString() {
        // Needs a non-null key and value, since it calls toString on each.
        return "KeyValue{" +
                "key=" + key.toString() +
                ", value=" + value.toString() +
                '}';
    }
}
