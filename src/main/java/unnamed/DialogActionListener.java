package unnamed;

/**
 * Told which action of an options dialog was picked (the id of the view tapped).
 */
public interface DialogActionListener {

    void onAction(int action);
}
