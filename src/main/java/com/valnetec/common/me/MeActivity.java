package com.valnetec.common.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.base.BaseKickActivity;

public class MeActivity extends BaseKickActivity {

    public static void launch(Context c) {
        // Inside a DLProxyActivity host the proxy is started with the package from getPluginPackageName() and this
        // class name as extras, rather than starting MeActivity directly.
        if (c instanceof DLProxyActivity) {
            Intent intent = new Intent(c, DLProxyActivity.class);
            intent.putExtra("extra.package", ((DLProxyActivity) c).getPluginPackageName());
            intent.putExtra("extra.class", MeActivity.class.getName());
            c.startActivity(intent);
        } else {
            c.startActivity(new Intent(c, MeActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_layout);
        enableBackButton(true);

        // Adds the fragment on first creation, and on recreation only when isPluginMode
        // allows it, so no duplicate fragment is stacked.
        if (savedInstanceState == null || isPluginMode()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SimpleMeFragment(), tag)
                    .commit();
        }
    }
}
