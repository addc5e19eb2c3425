package unnamed;

public class RequestException extends Exception
{
  private static final long serialVersionUID = -6320569206365033676L;
  private int code;
  private String detail;

  public RequestException(Integer paramInteger, String paramString)
  {
    super(buildMessage(paramInteger, paramString));
    this.code = paramInteger != null ? paramInteger.intValue() : 0;
    this.detail = paramString;
  }

  private static String buildMessage(Integer paramInteger, String paramString)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("Http Transport error");
    if (paramInteger != null)
      localStringBuilder.append("[").append(paramInteger).append("]");
    localStringBuilder.append(" : ");
    if (paramString != null)
      localStringBuilder.append(paramString);
    return localStringBuilder.toString();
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
