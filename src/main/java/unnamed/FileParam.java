package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file part of a multipart upload: its name, its content (mime) type and the content, either
 * bytes in memory or a file on disk.
 */
public class FileParam {
    private final String fileName;
    private final String contentType;
    private final byte[] bytes;
    private final File file;

    public FileParam(String fileName, String contentType, byte[] bytes) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = bytes;
        this.file = null;
    }

    public FileParam(String fileName, String contentType, File file) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = null;
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The mime type; "application/octet-stream" when none was given.
     */
    public String getContentType() {
        return contentType == null || contentType.length() == 0 ? "application/octet-stream" : contentType;
    }

    /** The bytes given, or null for a file part. */
    public byte[] getBytes() {
        return bytes;
    }

    /** The file given, or null for a bytes part. */
    public File getFile() {
        return file;
    }

    /**
     * The content as a stream (the caller closes it).
     */
    public InputStream openStream() throws IOException {
        return bytes != null ? new java.io.ByteArrayInputStream(bytes) : new FileInputStream(file);
    }

    public long length() {
        return bytes != null ? bytes.length : file.length();
    }
}
