/*
 * Static string helpers for validation, formatting, masking, hashing and looking up string
 * resources through the application context held by CocoCoreApplication. The masking methods and
 * regex checks throw NullPointerException on null input.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串帮助类
 *
 */
public class StringUtils
{
  /**
   * <p>判断字符串是否中文或英文</p>
   */
  public static boolean isChineseOrLetters(String str)
  {
    // Matches only non-empty strings made of ASCII letters and CJK ideographs U+4E00 to U+9FA5.
    String regex = "^[a-zA-Z\u4E00-\u9FA5]+$";
    return str.matches(regex);
  }

  /**
   * 获取字符第一个字母并判断是否中文或英文
   *
   * @param str 需要获取的字符
   * @return String
   */
  public static String firstLetterOrEmpty(String str)
  {
    String sb = "";

    if (str == null)
    {
      return sb;
    }

    if (str.length() > 0)
    {
      sb = Character.toString(str.charAt(0));

      if (!isChineseOrLetters(sb))
      {
        sb = "";
      }
    }
    return sb;
  }

  /**
   * 字符串加入逗号
   *
   * @param list 列表
   * @return 字符串
   */
  public static String joinWithComma(List<String> list)
  {
    StringBuffer sb = new StringBuffer();
    int num = -1;
    for (String str : list)
    {
      num++;
      // num is the current index, so every element but the last gets a trailing comma: [a, b, c]
      // gives "a,b,c", and an empty list gives an empty string.
      if (num < list.size() - 1)
      {
        sb.append(str).append(",");
      }
      else
      {
        sb.append(str);
      }
    }

    return sb.toString();
  }

  /**
   * 字符串转为MD5
   *
   * @param str 原字符串
   * @return 转成MD5后的字符串
   */
  public static String md5(String str)
  {
    String enc = null;

    try
    {
      MessageDigest md5 = MessageDigest.getInstance("MD5");

      // getBytes uses the platform default charset, so non-ASCII input can hash differently across
      // devices.
      md5.update(str.getBytes());

      enc = toHex(md5.digest());
    }
    catch (NoSuchAlgorithmException nsae)
    {
      // Returns null when the MD5 algorithm is unavailable.
      return enc;
    }

    return enc;
  }

  private static String toHex(byte[] bytes)
  {
    char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    char[] chars = new char[bytes.length * 2];
    int i = 0;

    for (byte b : bytes)
    {
      // High nibble first, in uppercase: byte 0xAB becomes "AB"; the & 0xF discards the sign
      // extension from b >>> 4.
      chars[(i++)] = hexDigits[(b >>> 4 & 0xF)];
      chars[(i++)] = hexDigits[(b & 0xF)];
    }
    return new String(chars);
  }

  public static String ellipsize(String text, int maxLength)
  {
    String s = text;
    if(TextUtils.isEmpty(text))
    {
      s = "";
    }
    else if (text.length() > maxLength)
    {
      // Example: "abcdef" with maxLength 3 gives "abc...", so results can be three chars longer
      // than maxLength.
      s = String.format("%s...", text.substring(0, maxLength));
    }

    return s;
  }

  /**
   * 判断字符串是否全空
   */
  public static boolean isBlank(String str)
  {
    return (str == null) || (str.trim().length() == 0);
  }

  /**
   * 判断字符串是否空
   */
  public static boolean isEmpty(CharSequence sequence)
  {
    return (sequence == null) || (sequence.length() == 0);
  }

  /**
   * 从资源获取字符串的资源ID
   *
   * @param strName 字符串资源名
   */
  public static int getStringResId(String strName)
  {

    Context context = CocoCoreApplication.getAppContext();

    // getIdentifier returns 0 when no string resource of that name exists.
    int resId = 0;
    // On the SDK platform, the name is looked up under the package given by
    // CocoCoreApplication.getCachedPackageName().
    if (PlatformUtils.isSdkPlatform())
    {
      resId = context.getResources()
              .getIdentifier(strName, "string", CocoCoreApplication.getCachedPackageName());
    }
    else
    {
      resId = context.getResources()
              .getIdentifier(strName, "string", context.getPackageName());
    }

    return resId;
  }

  /**
   * 从资源中获取字符串，失败时返回默认值
   */
  public static String getStringOrDefault(int resId, String defaultValue)
  {
    // Any exception while resolving, such as an unknown id or a missing context, leaves
    // defaultValue unchanged.
    try
    {
      String text = CocoCoreApplication.getAppContext().getString(resId);
      defaultValue = text;
    }
    catch (Exception e)
    {
    }
    return defaultValue;
  }

  /** The text as a summary line shows it: "" for null, line breaks as spaces. */
  public static String normalize(String text)
  {
    return text == null ? "" : text.replace('\n', ' ');
  }

  public static String toSafeString(Object obj)
  {
    // Null becomes the four-letter text "null", as used in log messages.
    return obj == null ? "null" : obj.toString();
  }

  public static String maskPhone(String phone)
  {
    String masked = phone;

    // Only 11-char input is masked, keeping chars 0-2 and 7-10: "13812345678" becomes
    // "138****5678"; other lengths are returned unchanged.
    if(phone.length() == 11)
    {
      String prefix = phone.substring(0, 3);
      String suffix = phone.substring(7, 11);
      masked = prefix + "****" + suffix;
    }

    return masked;
  }


  public static String maskEmail(String email)
  {
    String masked = email;

    String[] parts = email.split("@");
    // split drops trailing empty parts, so "name@" has one part and, like input with several '@',
    // is returned as is.
    if (parts.length == 2)
    {
      String username = parts[0];
      int length = username.length();
      if (length == 1)
      {
        username = "*";
      }
      else if (length == 2)
      {
        username = username.charAt(0) + "*";
      }
      else
      {
        // Three or more chars keep the first and last: "alice" becomes "a****e".
        username = username.substring(0, 1) + "****" + username.substring(length - 1, length);
      }

      masked = username + "@" + parts[1];
    }

    return masked;
  }

  public static boolean isMobileNumber(String phone)
  {

    // Requires 11 characters: one of the listed three-character prefixes followed by eight digits.
    String regex = "^((13[0-9])|(14[5,7])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$";
    Pattern pattern = Pattern.compile(regex);

    return pattern.matcher(phone).matches();
  }

  public static boolean isEmailAddress(String email)
  {
    // Accepts alphanumeric runs joined by single separators before '@', and a domain of dotted
    // labels ending in at least two letters.
    String regex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    Pattern pattern = Pattern.compile(regex);

    return pattern.matcher(email).matches();
  }
}
