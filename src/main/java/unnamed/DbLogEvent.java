/*
 * EventData2 carrying a Database payload, built either empty or with an int event code.
 */
package unnamed;

public final class DbLogEvent extends EventData2<Database> {

    // db事件
    public DbLogEvent() {
        super();
    }

    // db事件
    public DbLogEvent(int event, Database data) {
        super(event, data);
    }
}
