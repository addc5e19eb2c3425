package unnamed;

/**
 * Remembers the file a camera capture writes to, from the moment the camera is started until its
 * result comes back (the result intent does not carry the path).
 */
public class CameraHelper {
    private static final CameraHelper INSTANCE = new CameraHelper();

    private String targetPath;

    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    public void setTargetPath(String path) {
        targetPath = path;
    }

    /** The file of the last capture started, or null if none was. */
    public String getTargetPath() {
        return targetPath;
    }

    public String getPhotoPath() {
        return targetPath;
    }

    public String getImagePath() {
        return targetPath;
    }

    public String getCapturePath() {
        return targetPath;
    }
}
