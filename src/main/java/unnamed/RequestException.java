/*
 * Exception for a failed HTTP transport call, carrying an optional status code and detail text.
 * The message starts with Http Transport error, adds [code] when a code is given, then a colon and
 * the detail. A null code is stored as 0.
 */
package unnamed;

public class RequestException extends Exception
{
  private static final long serialVersionUID = -6320569206365033676L;
  private int code;
  private String detail;

  public RequestException(Integer code, String detail)
  {
    // Example: code 404 with detail not found gives "Http Transport error[404] : not found". Both
    // null give the prefix followed by " : ".
    super(buildMessage(code, detail));
    // After this, getCode cannot tell a null code from an explicit 0.
    this.code = code != null ? code.intValue() : 0;
    this.detail = detail;
  }

  private static String buildMessage(Integer code, String detail)
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Http Transport error");
    if (code != null)
      sb.append("[").append(code).append("]");
    sb.append(" : ");
    if (detail != null)
      sb.append(detail);
    return sb.toString();
  }

  public int getCode()
  {
    return this.code;
  }

  public String getDetail()
  {
    return this.detail;
  }
}
