package unnamed;

/**
 * Turns the raw response of a remote call into the proxied method's return value.
 */
public interface ResponseDecoder {
    Object decode();
}
