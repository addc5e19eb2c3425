/*
 * Modes a crop overlay can be in: idle, moving, or resizing.
 */
package unnamed;

public enum CropMode {
	None, Move, Grow 
}
