/*
 * Callback that receives a float percentage and an int step for each zoom step.
 */
package unnamed;

public interface ZoomStepListener {

    void onZoomStep(float currPercent, int step);

}
