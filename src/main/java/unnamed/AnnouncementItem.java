/*
 * Data holder that adds a title and a content string, plus the id, url and time strings below, to
 * whatever ImageInfo supplies. Each field has its own getter and setter.
 */
package unnamed;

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

  // A user photo: its id, url and upload time.
  private String id;
  private String url;
  private String time;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }
}
