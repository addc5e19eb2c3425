/*
 * Serializes a remote call into a UTF-8 JSON object with the keys id, operationType and
 * requestData, plus attachments when they were set. Arguments become array items in order: plain
 * values stay as they are, and other objects become objects of their public instance fields.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A proxied remote call encoded as JSON: id, operation type, the arguments (an object argument as
 * its public fields) and the thread's attachments.
 */
public class DefaultRpcRequest extends RpcRequest {
    private final int id;
    private final String operation;
    private final Object[] args;
    private Map<String, Object> attachments;

    public DefaultRpcRequest(int id, String operation, Object[] args) {
        this.id = id;
        this.operation = operation;
        this.args = args;
    }

    public void setAttachments(Map<String, Object> attachments) {
        this.attachments = attachments;
    }

    @Override
    public byte[] toBytes() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("operationType", operation);
            JSONArray data = new JSONArray();
            // A null args array still writes an empty requestData array.
            if (args != null) {
                for (Object arg : args) {
                    data.put(toJson(arg));
                }
            }
            json.put("requestData", data);
            if (attachments != null) {
                json.put("attachments", new JSONObject(attachments));
            }
            return json.toString().getBytes("UTF-8");
        } catch (Exception e) {
            throw new RpcException(9, "cannot encode request " + operation, e);
        }
    }

    private static Object toJson(Object arg) throws Exception {
        if (arg == null || arg instanceof String || arg instanceof Number || arg instanceof Boolean) {
            // A null argument becomes JSONObject.NULL so that it keeps its place: args {"a", null,
            // 3} give ["a",null,3].
            return arg == null ? JSONObject.NULL : arg;
        }
        JSONObject json = new JSONObject();
        // getFields includes inherited public fields. A field whose value is null is left out,
        // because org.json's put with a null value removes the key.
        for (Field field : arg.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                json.put(field.getName(), field.get(arg));
            }
        }
        return json;
    }
}
