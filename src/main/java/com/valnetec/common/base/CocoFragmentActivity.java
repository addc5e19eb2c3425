package com.valnetec.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnetec.coco.R;

/**
 * Hosts one fragment screen (FragmentLauncher starts it): the fragment's class comes in the extra
 * "frag_clazz" and its arguments in "frag_args".
 */
public class CocoFragmentActivity extends BaseFinishActivity {
    private String fragmentClassName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        fragmentClassName = getIntent().getStringExtra("frag_clazz");
        // Added when the screen is first made: under DLProxyActivity savedInstanceState is never
        // null, and a remade screen gets its fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null && fragmentClassName != null) {
            Fragment fragment = Fragment.instantiate(getActivity(), fragmentClassName, getIntent().getBundleExtra("frag_args"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    /** The class name of the fragment shown. */
    public String installSlider() {
        return fragmentClassName;
    }
}
