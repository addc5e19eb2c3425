package unnamed;

/**
 * One item of a count-down row: the text drawn (a digit or a label), its size, colour and a
 * vertical offset from the shared baseline.
 */
public class EventPayload {

    public Object text;

    public float textSize;

    public int color;

    public float offsetY;

    public EventPayload(Object text, float textSize, int color, float offsetY) {
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.offsetY = offsetY;
    }
}
