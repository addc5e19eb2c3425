/*
 * Checked IOException subtype that can be built with or without a message and has a fixed
 * serialVersionUID.
 */
package unnamed;

import java.io.IOException;

public class DrawingIoException extends IOException {
    static final long serialVersionUID = 1235L;

    public DrawingIoException() {
        super();
    }

    public DrawingIoException(String msg) {
        super(msg);
    }
}
