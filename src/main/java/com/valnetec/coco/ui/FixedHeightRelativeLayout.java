/*
 * Keeps its height at the value seen in the measure passes before setHasMeasured(true). After
 * that, changes to the parent's height spec do not resize it.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout 禁止高度随子节点变化
 */
public class FixedHeightRelativeLayout extends RelativeLayout {
   private static final String TAG = FixedHeightRelativeLayout.class.getName();
   private int fixedHeight;
   private boolean hasMeasured = false;
   public void setHasMeasured(boolean hasMeasured) {
       this.hasMeasured = hasMeasured;
   }
   public FixedHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
       super(context, attrs, defStyle);
   }
   public FixedHeightRelativeLayout(Context context, AttributeSet attrs) {
       super(context, attrs);
   }
   public FixedHeightRelativeLayout(Context context) {
       super(context);
   }
   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       if(!hasMeasured){
           // Every pass before the flag is set records the height, so the last one wins; setting
           // the flag back to false resumes tracking.
           fixedHeight = MeasureSpec.getSize(heightMeasureSpec);
           super.onMeasure(widthMeasureSpec, heightMeasureSpec);
           return;
       }
       // Once frozen, a pending layout request remeasures the children with the stored height and
       // the parent's mode; otherwise the stored height is reported without measuring any
       // children.
       if(isLayoutRequested()){
           heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.getMode(heightMeasureSpec));
           super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       }else{
           setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), fixedHeight);
       }
   }
}
