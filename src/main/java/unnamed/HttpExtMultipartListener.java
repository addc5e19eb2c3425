package unnamed;

/**
 * The callback of a clan upload (a logo, gallery photos): no data comes back, only whether it
 * worked.
 */
public abstract class HttpExtMultipartListener extends HttpLoadListener<Void> {

    public HttpExtMultipartListener(Object owner) {
        super(owner);
    }
}
