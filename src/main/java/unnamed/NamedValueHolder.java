/*
 * Abstract base for NamedValue types that stores a name and an arbitrary value.
 */
package unnamed;

public abstract class NamedValueHolder implements NamedValue {

    protected String name;
    protected Object value;

    public NamedValueHolder(String name, Object value) {
        this.name = name;
        this.value = value;
    }

}
