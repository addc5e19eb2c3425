/*
 * Static helpers that measure a value's size and copy a list of numbers into a primitive array;
 * sizeOf tests the value's kind in turn and answers for the first match.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class LengthUtils
{
  public static int sizeOf(Object value)
  {
    if (value == null)
    {
      return 0;
    }

    if (value instanceof String)
    {
      return ((String)value).length();
    }

    if (value instanceof Collection)
    {
      return ((Collection)value).size();
    }

    if (value instanceof Map)
    {
      return ((Map)value).size();
    }

    try
    {
      if (value.getClass().isArray())
      {
        return Array.getLength(value);
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Any other non-null object, including a boxed number, counts as a single element.
    return 1;
  }

  public static int[] toIntArray(ArrayList<? extends Number> items)
  {
    int[] ret;
    if (items != null && !items.isEmpty())
    {
      ret = new int[items.size()];
      for (int i = 0; i < items.size(); i++)
      {
        // intValue truncates, so 3.9 becomes 3 and a Long beyond int range wraps; a null element
        // throws NullPointerException.
        ret[i] = items.get(i).intValue();
      }
    }
    else
    {
      ret = new int[0];
    }

    return ret;
  }

  public static long[] toLongArray(ArrayList<? extends Number> items)
  {
    long[] res;
    if ((items != null) && (!items.isEmpty()))
    {
      res = new long[items.size()];
      for (int i = 0; i < items.size(); i++)
      {
        res[i] = items.get(i).longValue();
      }
    }
    else
    {
      res = new long[0];
    }

    return res;
  }
}
