/*
 * Copies each title the quiz page reports into the middle of the activity's title bar, after the
 * base chrome client has handled it.
 */
package unnamed;

import android.webkit.WebView;

import com.valnetec.coco.welfare.QuizActivity;

/** The quiz page's title becomes the screen's title. */
public class QuizTitleChromeClient extends QuizWebChromeClient {

    public QuizTitleChromeClient(QuizActivity activity) {
        super(activity);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A null title, or a screen with no title bar, leaves the bar unchanged.
        if (title != null && activity.getTitleBar() != null) {
            activity.getTitleBar().setMiddleTitle(title);
        }
    }
}
