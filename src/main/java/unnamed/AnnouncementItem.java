package unnamed;

/**
 * Adds title and content to the inherited image fields; both are package-visible, so same-package
 * code may bypass the setters.
 */
public class AnnouncementItem extends ImageInfo {

  String title;
  String content;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getContent() {
    return content;
  }
}
