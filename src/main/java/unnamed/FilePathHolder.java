/*
 * Holds one local file path; subclasses may read and write the protected field directly.
 */
package unnamed;

/**
 * 有本地路径存储的JavaBean
 */
public class FilePathHolder {
    protected String path;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
