/*
 * Turns text into pinyin initials: each char above 128 becomes the lowercase first letter of its
 * first Hanyu Pinyin reading, other chars are kept, and null gives an empty string.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtils
{
  public static String toPinyinInitials(String text)
  {
    String result;

    if (text != null)
    {
      char[] chars = text.toCharArray();
      HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
      format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
      format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
      result = "";

      for (int i = 0; i < chars.length; i++)
      {
        // 非ASCII字符取拼音首字母，其余字符原样保留
        if(chars[i] > 128)
        {
          try
          {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
            // Chars with no reading, where the helper returns null or an empty array, are dropped;
            // for a char with several readings only the first counts.
            if ((pinyins != null) && (pinyins.length > 0))
            {
              result = result + pinyins[0].charAt(0);
            }
          }
          catch (Exception e)
          {
            Logger.error("Cn2Spell", "toHanyuPinyinStringArray Exception", e);
            // On a conversion exception the original char is kept.
            result = result + chars[i];
          }
        }
        else
        {
          result = result + chars[i];
        }
      }
    }
    else
    {
      result = "";
    }

    return result;
  }
}
