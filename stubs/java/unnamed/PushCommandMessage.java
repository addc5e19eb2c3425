package unnamed;

import java.util.List;

/**
 * Stand-in for the Xiaomi push SDK's command result (the SDK is not available here): the command
 * ("register", "set-alias"...), its parameters, result code (0 success) and reason.
 */
public class PushCommandMessage {
    private String command;
    private List<String> params;
    private long resultCode;
    private String reason;

    public PushCommandMessage(String command, List<String> params, long resultCode, String reason) {
        this.command = command;
        this.params = params;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String getCommand() {
        return command;
    }

    public List<String> getParams() {
        return params;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "PushCommandMessage{command=" + command + ", params=" + params + ", resultCode=" + resultCode
                + ", reason=" + reason + "}";
    }
}
