package unnamed;

import android.view.View;

class SecondTabClickListener2 implements View.OnClickListener {
    final TabPagerController this$0;

    SecondTabClickListener2(TabPagerController tabPagerController) {
        this.this$0 = tabPagerController;
    }

    @Override
    public void onClick(View v) {
        // Jumps straight to page 1 without animation.
        this.this$0.viewPager.setCurrentItem(1, false);
    }
}
