package unnamed;

/**
 * The result the H5 authorisation screen leaves for the waiting auth task, in the form
 * "resultStatus={code};memo={message};result={data}".
 */
public class AuthResultHolder {

    public static String result;

    public static String buildResult(int code, String memo, String data) {
        return "resultStatus={" + code + "};memo={" + memo + "};result={" + data + "}";
    }

    public static String buildCancelResult() {
        return buildResult(ResultStatus.CANCELED.getCode(), ResultStatus.CANCELED.getMessage(), "");
    }
}
