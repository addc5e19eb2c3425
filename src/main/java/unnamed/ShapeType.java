/*
 * Shape kinds whose ordinals, 0 and 1, fill a packed region's top two bits.
 */
package unnamed;

/**
 * 图形标记
 *
 */
public enum ShapeType {
    RECTANGLE, ROUND
}
