/*
 * Asks the platform media scanner to index one file. startScan connects, the connected callback
 * requests a scan of the stored path and MIME type, and the completion callback disconnects.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 通知媒体库扫描
 */
public class MediaScannerWrapper implements MediaScannerConnection.MediaScannerConnectionClient {

    private String filePath;
    private String mimeType;
    private MediaScannerConnection connection;

    public MediaScannerWrapper(Context context, String filePath, String mimeType) {
        this.filePath = filePath;
        this.mimeType = mimeType;
        // Each instance serves one file and one connection. Passing this as the client routes both
        // callbacks back here.
        connection = new MediaScannerConnection(context, this);
    }

    // 与媒体库建立连接

    public void startScan() {
        connection.connect();
    }

    // 与媒体库连接成功时通过connection调用MediaStore对该文件进行扫描

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(filePath, mimeType);
        Logger2.debug("MediaScannerWrapper", "media file scanned: " + filePath);
    }

    // 当扫描完成是回调此方法，这里可用于断开连接。

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }

}
