/*
 * Holds the logo and name views of one group row in the expandable list.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder2
{
    ImageView logo;
    TextView name;
}
