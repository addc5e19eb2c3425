package unnamed;

/**
 * Names a cache file after the url's hash code.
 */
public class HashCodeFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        return String.valueOf(url.hashCode());
    }
}
