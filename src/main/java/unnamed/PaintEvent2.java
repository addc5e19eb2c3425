package unnamed;

/**
 * Drawing points from the other side (paint.add_stroke): data is the stroke's JSON.
 */
public class PaintEvent2 {
    public final int type;
    public final String data;

    public PaintEvent2(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
