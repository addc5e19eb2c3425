/*
 * Callback that receives the result code of a submitted report; ReportSubmitCallback passes 0 on
 * success.
 */
package unnamed;

public interface FeedbackResultListener {
    void onFeedbackResult(int i);
}
