/*
 * Maps an engine type to an implementation: 1 gives the native MJNI engine, 3 the buffer engine,
 * and anything else null.
 */
package unnamed;

public class EngineFactory {

    public static SpeechEngine create(int type) {
        if (type == 1) {
            return new MjniEngine();
        } else if (type == 3) {
            return new BufferEngine();
        } else {
            return null;
        }
    }
}
