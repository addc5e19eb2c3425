/*
 * Static entry point that hands raw bytes unchanged to ObjectDecoder.decode.
 */
package unnamed;

/**
 * 反序列化帮助类
 */

public class DecodeHelper {
    public static Object decode(byte[] raw) throws DrawingIoException {
       return ObjectDecoder.decode(raw);
    }
}
