/*
 * Contract for the object that lays out, draws and takes touches for the fruit machine on
 * FruitSurfaceView. Listeners in this package drive its state: spin animations set the scroll
 * offset, coin animations set per-coin progress, reward events set the pending text and its
 * offset, and index events set the coin count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.valnetec.common.fruitMachine.FruitSurfaceView;

import java.util.List;
import java.util.Map;

public interface FruitSurfaceRenderer {

    void layoutViews(int viewWidth, int viewHeight, int surfaceWidth, int surfaceHeight);

    boolean onTouchEvent(MotionEvent event);

    void startLucky();

    void draw2(Canvas canvas);

    void setScrollOffset(int offset);

    SparseArray<Drawable> getDrawableCache();

    void initialize(Context context, FruitSurfaceView view, int[] outFruits, Drawable[] outDrawables, int[] inFruits, Drawable[] inDrawables, List<FruitBetInfo> betList, Drawable[] betDrawables);

    void updateDrawables(Drawable[] outFruits, Drawable[] inFruits, List<FruitBetInfo> betList, Drawable[] betDrawables,
                         Map outResult, Map inResult);

    void reset();

    /**
     * During a coin animation, progress runs from 0 to 1, and FruitReelEndListener passes -1 when
     * that coin finishes.
     */
    void setCoinProgress(int coinIndex, float progress);

    void setPendingText(String text);

    void setPendingTextOffset(int offset);

    void setCoinCount(int coinCount);
}
