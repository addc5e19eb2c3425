package unnamed;

/**
 * Told when the gender switch changes: 1 male, 2 female.
 */
public interface GenderChangeListener {

    void onGenderChanged(int gender);
}
