package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for the Alipay cashier's statistics upload (its statistics server is not reachable
 * here): every write fails, so StatisticRecordSaver keeps the record for a later run.
 */
final class StatisticRecordWriter {

    /** Uploads one record; returns the server's answer, or throws when it cannot be sent. */
    Object write(Context context, String record) throws IOException {
        throw new IOException("statistics server not reachable");
    }
}
