/*
 * Pairs a bitmap with a rotation in degrees and builds a matrix that turns it about its centre
 * into the rotated bounds, with width and height swapped for odd quarter turns.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return this.rotation;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix createRotationMatrix() {
        Matrix matrix = new Matrix();
        if(this.rotation != 0) {
            // Example: a 200x100 bitmap at 90 degrees is moved by (-100, -50), rotated, then
            // shifted by (50, 100), since its rotated size is 100x200.
            matrix.preTranslate((float)(-(this.bitmap.getWidth() / 2)), (float)(-(this.bitmap.getHeight() / 2)));
            matrix.postRotate((float)this.rotation);
            matrix.postTranslate((float)(this.getRotatedWidth() / 2), (float)(this.getRotatedHeight() / 2));
        }

        return matrix;
    }

    public boolean isQuarterTurned() {
        // Integer division: 90 and 270 give 1 and 3, so true; 180 gives 2 and 45 gives 0, so
        // false.
        return this.rotation / 90 % 2 != 0;
    }

    public int getRotatedHeight() {
        return this.isQuarterTurned()?this.bitmap.getWidth():this.bitmap.getHeight();
    }

    public int getRotatedWidth() {
        return this.isQuarterTurned()?this.bitmap.getHeight():this.bitmap.getWidth();
    }
}
