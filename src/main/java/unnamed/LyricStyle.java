/*
 * Plain holder of a style id fixed at construction and three public float settings.
 */
package unnamed;

/**
 * 描述：歌词样式类
 */
public class LyricStyle {

    public int styleId;

    public float textSize;

    public float lineSpacing;

    public float shadowRadius;

    public LyricStyle(int styleId) {
        this.styleId = styleId;
    }


}
