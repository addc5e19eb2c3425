/*
 * Reads a view's tag for an id, returning defaultVal when the tag is null.
 */
package unnamed;

import android.view.View;

public class ViewTagUtils
{

  public static <T> T getTagOrDefault(View view, int id, T defaultVal)
  {
    T ret = (T)view.getTag(id);
    if (ret == null)
    {
      ret = defaultVal;
    }

    return ret;
  }
}
