package unnamed;

/**
 * The callback of a clan file upload (logo, photos): nothing but success or failure.
 */
public abstract class HttpExtMultipartListener extends HttpLoadListener<Void> {
    public HttpExtMultipartListener(Object owner) {
        super(owner);
    }
}
