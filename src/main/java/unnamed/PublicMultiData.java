package unnamed;

/**
 * One article of a public account's multi-article message: its title, cover image and the page
 * it opens.
 */
public class PublicMultiData {
    public final String title;
    public final String imageUrl;
    public final String link;

    public PublicMultiData(String title, String imageUrl, String link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
