/*
 * Upload callback for LogZipUploadTask. It appends either the server message or the error code and
 * message to the task's report, sends the report to the debug group, and deletes the zip in either
 * case.
 */
package unnamed;

import java.io.File;

class UploadCallback4 extends ResponseCallback<String> {
    final LogZipUploadTask task;
    final String zipPath;

    UploadCallback4(LogZipUploadTask task, String zipPath) {
        super();
        this.task = task;
        this.zipPath = zipPath;
    }

    @Override
    public final void onResponse(BaseWxRequest request, int errorCode, String errorMsg, String msg) {
        // errorCode 0 counts as success, and msg is appended as it is, giving a line such as "log:
        // <msg>".
        if (errorCode == 0) {
            task.builder.append(task.type + ": ");
            task.builder.append(msg);
            task.builder.append("\n");
            task.owner.sendDebugMessage(task.debugGroupId, task.builder.toString());
        } else {
            task.builder.append(task.type + ": upload failed errorCode = ");
            task.builder.append(errorCode);
            task.builder.append(" errorMsg = ");
            task.builder.append(errorMsg);
            task.builder.append("\n");
            task.owner.sendDebugMessage(task.debugGroupId, task.builder.toString());
        }
        // The archive is removed after success and after failure alike.
        new File(zipPath).delete();
    }
}
