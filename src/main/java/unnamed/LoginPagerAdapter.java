/*
 * Supplies four fragment pages to a pager: position 0 is RetrievePwdFragment, 1 is
 * LoginSelectFragment, 2 is LoginFragment and 3 is RegisterFragment. All four are created once,
 * when the adapter is built, and the same instances are returned whenever the pager asks for a
 * page.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valnetec.coco.fragment.LoginFragment;
import com.valnetec.coco.fragment.LoginSelectFragment;
import com.valnetec.coco.fragment.RegisterFragment;
import com.valnetec.coco.fragment.RetrievePwdFragment;
import com.valnetec.common.base.BaseFragment;

public class LoginPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * These fields are initialised eagerly, before the constructor body runs.
     */
    private RegisterFragment registerFragment = RegisterFragment.newInstance();
    private LoginFragment loginFragment = LoginFragment.newInstance();
    private RetrievePwdFragment retrievePwdFragment = RetrievePwdFragment.newInstance();
    private LoginSelectFragment loginSelectFragment = LoginSelectFragment.newInstance();

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        // Any position outside 0 to 3 returns null; getCount of 4 keeps the pager inside that
        // range.
        switch(position){
            case 0:
                fragment = retrievePwdFragment;
                break;
            case 1 :
                fragment = loginSelectFragment;
                break;
            case 2 :
                fragment = loginFragment;
                break;
            case 3 :
                fragment = registerFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }

}
