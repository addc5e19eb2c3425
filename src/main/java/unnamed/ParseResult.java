package unnamed;

/**
 * What {@link ResponseParser#parseResponse(ConfigBean)} makes of a config: the config itself, and
 * whether it names a room to open.
 */
public class ParseResult {

    public final ConfigBean config;
    public final boolean hasRoom;

    public ParseResult(ConfigBean config, boolean hasRoom) {
        this.config = config;
        this.hasRoom = hasRoom;
    }
}
