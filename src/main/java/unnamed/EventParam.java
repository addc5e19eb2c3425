package unnamed;

/**
 * An event payload that carries nothing but the event itself (TYPE_FINISH_ACTIVITY,
 * TYPE_ON_NEW_VERSION, TYPE_ON_VEST_CONFIG_UPDATE...). Listeners that read IndexedValue see
 * index 0 and no value.
 */
public class EventParam extends IndexedValue<Object> {

    public EventParam() {
    }

    public EventParam(int index, Object value) {
        super(index, value);
    }
}
