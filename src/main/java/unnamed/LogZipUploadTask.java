/*
 * Zips the collected files on a background thread into a timestamp-named archive inside an upload
 * folder, then starts a file upload. UploadCallback4 reports the upload result. If zipping fails,
 * the archive is deleted and "<type>: zip error" is sent to the debug group at once.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

class LogZipUploadTask extends AsyncTask<Void, Void, Void> {
    /**
     * The same report header is shared with UploadCallback4, which appends the result line to it.
     */
    final StringBuilder builder;
    final List files;
    final DebugCommandHandler2 owner;
    final int debugGroupId;
    final String type;

    LogZipUploadTask(DebugCommandHandler2 owner, String type, List files, StringBuilder builder, int debugGroupId) {
        super();
        this.owner = owner;
        this.type = type;
        this.files = files;
        this.builder = builder;
        this.debugGroupId = debugGroupId;
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        // Crash archives go under the crash log directory; every other type goes under the log
        // directory.
        String root = Logger.getLogDir() + File.separator + "upload";

        if (type.equals("crash")) {
            root = ExternalCacheManager.crashLogPath + File.separator + "upload";
        }
        File dir = new File(root);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        root = root + File.separator + System.currentTimeMillis() + ".zip";
        if (ZipUtils.zipFiles(files, root)) {
            FileUploadHandler uploader = new FileUploadHandler(root, 21);
            // The callback gets the zip path so it can delete the archive once the upload answers.
            uploader.setCallback(new UploadCallback4(this, root));
            uploader.startUpload();
        } else {
            new File(root).delete();
            builder.append(type + ": zip error\n");
            owner.sendDebugMessage(debugGroupId, builder.toString());
        }
        return null;
    }
}
