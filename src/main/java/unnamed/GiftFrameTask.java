/*
 * Prepares a gift particle animation in the background and starts drawing it on the main thread.
 * createFrame loads the gift icon and the effect's mask image and turns the mask into a grid of
 * set and unset cells. It then creates and starts a GiftParticleRenderer in the layout, with
 * GiftAnimationCallback to play the next pending gift when the animation ends. finishFrame then
 * hands the layout's player to its surface view and begins rendering.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.valnetec.common.gift.special.GiftFrameLayout;

import java.lang.reflect.Array;

public class GiftFrameTask extends AsyncTask {

    final GiftFrameLayout layout;

    private GiftFrameTask(GiftFrameLayout newgiftframelayout) {
        super();
        layout = newgiftframelayout;
    }


    public GiftFrameTask(GiftFrameLayout newgiftframelayout, GiftFrameEventListener newgiftframeeventlistener) {
        this(newgiftframelayout);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs on the AsyncTask worker thread; the Void result is always null.
        return createFrame((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        finishFrame((Void) result);
    }

    protected Void createFrame(Void... avoid) {
        Bitmap bm = loadGiftBitmap(GiftFrameLayout.getCurrentGift(layout), GiftFrameLayout.getCurrentEffect(layout));
        Bitmap mask = ImageLoadHelper.getCachedBitmap(GiftFrameLayout.getCurrentEffect(layout).getPathUrl());
        // If either bitmap is missing, no new player is created, and finishFrame renders only if
        // the layout already has a player.
        if (bm != null && mask != null) {
            GiftFrameLayout.setPlayer(layout, new GiftParticleRenderer());
            GiftFrameLayout.getPlayer (layout).start (GiftFrameLayout.getHostContext (layout), GiftFrameLayout.getSurfaceView (layout), bm, toBitmapMask (mask), new GiftAnimationCallback (this));
            // Pause time is multiplied by 1000, so a pause time of 3 gives setDelay 3000 ms before
            // the particles scatter.
            GiftFrameLayout.getPlayer (layout). setDelay (GiftFrameLayout.getCurrentEffect(layout).getPauseTime () * 1000);
        }
        return null;
    }

    private Bitmap loadGiftBitmap(GiftConfigItem giftConfigItem, GiftSpecialInfo giftSpecialInfo) {
        // The icon is requested at 20 dp square. When the effect's duration is zero, it is
        // rescaled with scaleBitmap, using the loop count as its side in dp.
        Bitmap bitmap = ImageLoadHelper.loadBitmap (DensityUtil.dipToPx (20.0F), DensityUtil.dipToPx (20.0F),
                giftConfigItem.getItemIcon1());
        if (bitmap == null || giftSpecialInfo.getDuration () != 0)
            return bitmap;
        return scaleBitmap (bitmap, giftSpecialInfo.getLoopCount());
    }

    /**
     * Scales the bitmap to a square of sizeDp dp on each side, whatever its original aspect ratio.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int sizeDp) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetWidth = DensityUtil.dipToPx((float) sizeDp);
        int targetHeight = DensityUtil.dipToPx((float) sizeDp);
        Matrix matrix = new Matrix ();
        // The x and y factors are independent; for example, scaling a 60x40 px bitmap to 30 px
        // gives factors of 0.5 and 0.75.
        matrix.postScale( (float) targetWidth / (float) width,  (float) targetHeight / (float) height);
        return Bitmap.createBitmap (bitmap, 0, 0, width, height, matrix, true);
    }

    private byte[][] toBitmapMask(Bitmap bitmap) {
        // Indexed [x][y], so the first dimension is the bitmap width. Any pixel value other than 0
        // becomes 1, so a semi-transparent pixel still counts as set.
        byte abyte0[][] = (byte[][]) Array.newInstance(Byte.TYPE, new int[]{bitmap.getWidth(), bitmap.getHeight()});
        for (int i = 0; i < bitmap.getWidth(); i++) {
            for (int j = 0; j < bitmap.getHeight(); j++)
                if (bitmap.getPixel(i, j) != 0)
                    abyte0[i][j] = 1;
                else
                    abyte0[i][j] = 0;
        }

        return abyte0;
    }

    protected void finishFrame(Void void1) {
        super.onPostExecute(void1);
        // Runs on the main thread after createFrame returns.
        if (GiftFrameLayout.getPlayer(layout) != null)
            GiftFrameLayout.getSurfaceView(layout).setGiftObject(GiftFrameLayout.getPlayer (layout)).startRendering();
    }
}
