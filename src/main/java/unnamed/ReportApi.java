/*
 * Report queries over FollowItem rows, FollowInfo summaries and Integer counts; exportReportRows
 * mirrors the (id, page, name, size) signature of fetchReportRows, and exportReport mirrors
 * fetchReportByName.
 */
package unnamed;

import java.util.ArrayList;

public interface ReportApi extends BaseCallback {
    void fetchReportRows(int id, int page, String name, int size, ResultCallback3<ArrayList<FollowItem>> callback);

    void fetchReportByName(int id, String name, ResultCallback3<Integer> callback);

    void fetchReportCount(ResultCallback3<Integer> callback);

    /**
     * Here from and to are Strings, not ints.
     */
    void fetchReportRange(String from, String to, ResultCallback3<Integer> callback);

    boolean isReportReady(int id);

    void exportReportRows(int id, int page, String name, int size, ResultCallback3<ArrayList<FollowItem>> callback);

    void exportReport(int id, String name, ResultCallback3<Integer> callback);

    void fetchReportSummary(int id, ResultCallback3<FollowInfo> callback);
}
