package unnamed;

/**
 * Turns a url into a cache file name.
 */
public interface FileNameGenerator {
    String generate(String url);
}
