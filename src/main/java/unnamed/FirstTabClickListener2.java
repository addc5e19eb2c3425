package unnamed;

import android.view.View;

class FirstTabClickListener2 implements View.OnClickListener {
    final TabPagerController this$0;

    FirstTabClickListener2(TabPagerController tabPagerController) {
        this.this$0 = tabPagerController;
    }

    @Override
    public void onClick(View v) {
        // Jumps straight to page 0 without animation.
        this.this$0.viewPager.setCurrentItem(0, false);
    }
}
