/*
 * Builds one comma-separated log line from seven string fields, prefixed with the time at which
 * toString is called, down to milliseconds. The first four fields are appended as they are. Each
 * of the last three is cut to its first 20 characters when it has 20 or more. The timestamp is
 * taken on every toString call, so the same entry gives a different line each time it is printed.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 以时间戳开头、逗号分隔的日志行，后三个字段最多保留20个字符
 */
public final class CsvLogEntry {

    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String field7;

    public CsvLogEntry(String field1, String field2,
                       String field3, String field4,
                       String field5, String field6,
                       String field7) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
    }

    @Override
    public final String toString() {
        // A new formatter is made on each call, and this pattern yields 17 digits with no
        // separators.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        StringBuffer retBuf = new StringBuffer(simpleDateFormat.format(Calendar.getInstance().getTime()));

        // By string concatenation, a null field is appended as the text null.
        retBuf.append("," + field1);
        retBuf.append("," + field2);
        retBuf.append("," + field3);
        retBuf.append("," + field4);

        // A value of exactly 20 characters also takes this branch, where substring leaves it
        // unchanged; a 25-character value keeps characters 0 to 19.
        if (!StringUtil.isEmpty(field5) && field5.length() >= 20) {
            retBuf.append("," + field5.substring(0, 20));
        } else {
            retBuf.append("," + field5);
        }

        if (!StringUtil.isEmpty(field6) && field6.length() >= 20) {
            retBuf.append("," + field6.substring(0, 20));
        } else {
            retBuf.append("," + field6);
        }

        if (!StringUtil.isEmpty(field7) && field7.length() >= 20) {
            retBuf.append("," + field7.substring(0, 20));
        } else {
            retBuf.append("," + field7);
        }

        return retBuf.toString();
    }

}
