/*
 * Reads the stored response bytes as UTF-8 and builds the value the given type asks for; each
 * decode() call starts again from the bytes, so a class result is a fresh object every time.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Decodes a JSON answer: text for String, true/false for Boolean, otherwise a new instance of
 * the return class with its public fields read from the JSON object by name.
 */
public class DefaultResponseDecoder implements ResponseDecoder {
    private final Type type;
    private final byte[] data;

    public DefaultResponseDecoder(Type type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public Object decode() {
        if (data == null || type == Void.TYPE) {
            return null;
        }
        String text;
        try {
            text = new String(data, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RpcException(9, String.valueOf(e), e);
        }
        if (type == String.class) {
            return text;
        }
        if (type == Boolean.class || type == Boolean.TYPE) {
            // Boolean.valueOf is true only for "true" in any case, so any other text, even empty,
            // decodes as false.
            return Boolean.valueOf(text.trim());
        }
        try {
            JSONObject json = new JSONObject(text);
            // A type that is not a plain Class, such as a parameterized type, fails this cast and
            // is rethrown below as code 9.
            Class<?> clazz = (Class<?>) type;
            Object value = clazz.newInstance();
            for (Field field : clazz.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && json.has(field.getName())) {
                    Object v = json.get(field.getName());
                    // JSON null becomes Java null; a JSON value that does not fit the field's type
                    // makes set throw, failing the whole decode.
                    field.set(value, v == JSONObject.NULL ? null : v);
                }
            }
            return value;
        } catch (Exception e) {
            throw new RpcException(9, "cannot decode response: " + text, e);
        }
    }
}
