package unnamed;

/** Hears an ExpandableGridAdapter's data or expanded state change. */
public interface AdapterChangeListener {
    void onAdapterChanged(ExpandableGridAdapter<?> adapter);
}
