/*
 * Plain mutable holder for an integer id, a name and a URL, each with a getter and setter and no
 * checks or logic.
 */
package unnamed;

public class BarrageMessage {
    int id;
    String name;
    String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
