/*
 * Fluent holder for a dialog's type, title and message. An instance is obtained from create(), and
 * each setter returns the same instance so calls can be chained.
 */
package unnamed;

public class DialogBuilder {
    private int type;
    private CharSequence title;
    private CharSequence message;

    /**
     * Private, so instances come only from create().
     */
    private DialogBuilder() {
    }

    public static DialogBuilder create() {
        return new DialogBuilder();
    }

    public DialogBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public int getType() {
        return type;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getMessage() {
        return message;
    }
}
