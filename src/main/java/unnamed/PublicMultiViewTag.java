/*
 * Holds a row's text and image views so PublicMultiAdapter can reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class PublicMultiViewTag {

    TextView  textView;
    ImageView imageView;

    PublicMultiViewTag() {
    }
}
