package unnamed;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Runs on the log thread and writes its lines into the log folder (Logger2.getLogDir()/directory):
 * one file per day or per launch as config.rotation says, named "&lt;date&gt;.&lt;prefix&gt;".
 * Messages: 0 a line, 2 a line with the Throwable in its data, 5 delete old files, 6 flush.
 * Lines are buffered and written every bufferSize lines, on flush, and when a file grows past
 * maxFileSizeMb a new one is started.
 */
class LogWriteHandler extends Handler {
    final LogWriterThread thread;
    final LogConfig config;
    private final List<String> buffer = new ArrayList<String>();
    private File file;

    LogWriteHandler(LogWriterThread thread, LogConfig config) {
        this.thread = thread;
        this.config = config;
    }

    static void writeLine(LogWriteHandler handler, String line) throws IOException {
        handler.buffer.add(line);
        if (handler.buffer.size() >= Math.max(1, handler.config.bufferSize)) {
            handler.flush(false);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    writeLine(this, String.valueOf(msg.obj));
                    break;
                case 2: {
                    StringWriter trace = new StringWriter();
                    Throwable tr = (Throwable) msg.getData().getSerializable("throwable");
                    if (tr != null) {
                        tr.printStackTrace(new PrintWriter(trace));
                    }
                    writeLine(this, msg.obj + "\n" + trace);
                    break;
                }
                case 5:
                    deleteOldFiles();
                    break;
                case 6:
                    flush(true);
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the buffered lines; force is for callers that want them on disk now, which is the
     * same here since every flush writes everything buffered.
     */
    void flush(boolean force) throws IOException {
        if (buffer.isEmpty()) {
            return;
        }
        File target = currentFile();
        if (target == null) {
            buffer.clear();
            return;
        }
        Writer writer = new FileWriter(target, true);
        try {
            for (String line : buffer) {
                writer.write(line);
                writer.write('\n');
            }
        } finally {
            writer.close();
        }
        buffer.clear();
    }

    private File logFolder() {
        String base = Logger2.getLogDir();
        if (base == null) {
            return null;
        }
        File dir = config.directory == null ? new File(base) : new File(base, config.directory);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    private File currentFile() {
        File dir = logFolder();
        if (dir == null) {
            return null;
        }
        long maxBytes = Math.max(1, config.maxFileSizeMb) * 1024L * 1024L;
        if (file == null || (config.rotation == LogFileMode.PerDay && !file.getName().startsWith(today()))
                || file.length() > maxBytes) {
            String stamp = config.rotation == LogFileMode.PerDay && (file == null || file.length() <= maxBytes)
                    ? today() : new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            file = new File(dir, stamp + "." + config.filePrefix);
        }
        return file;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * Keeps the newest maxFileCount files and drops any older than retentionDays.
     */
    private void deleteOldFiles() {
        File dir = logFolder();
        File[] files = dir == null ? null : dir.listFiles(new LogFileFilter2(this));
        if (files == null) {
            return;
        }
        Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        long oldest = System.currentTimeMillis() - config.retentionDays * 24L * 60 * 60 * 1000;
        for (int i = 0; i < files.length; i++) {
            if (files[i].equals(file)) {
                continue;
            }
            if (i >= config.maxFileCount || files[i].lastModified() < oldest) {
                files[i].delete();
            }
        }
    }
}
