/*
 * Base fragment that logs each lifecycle callback under the runtime class's simple name and offers
 * shared helpers for views, the keyboard, loading toasts and fragment navigation. onCreate fetches
 * the input method manager, and onViewCreated stores the root view that findView and
 * hideKeyboardAndPop use. The navigation helpers put fragments into the activity's content_view
 * container and add each step to the back stack, and popOrFinish walks back through that stack.
 * onDestroyView unregisters the fragment from ServiceLocator before the view goes away.
 */
package com.valnetec.coco.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;

import unnamed.AppLogger;
import unnamed.ToastUtil;
import unnamed.ServiceLocator;

public class BaseFragment extends Fragment {

    /**
     * Taken from getClass() at construction, so each subclass logs under its own name rather than
     * "BaseFragment".
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Set in onViewCreated; subclasses that inflate in onCreateView also assign it there, so it is
     * usable before onViewCreated runs.
     */
    public View rootView;
    public InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.debug(tag, "onCreate");
        // Looked up through the application instance rather than the activity, so it is available
        // from onCreate, before any view exists.
        inputMethodManager = (InputMethodManager) CocoApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    public View findView(int id) {
        // rootView is null until a view has been created, so calling this earlier throws a
        // NullPointerException.
        return rootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.debug(tag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.debug(tag, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.debug(tag, "onDestroy");
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.debug(tag, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLogger.debug(tag, "onStop");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppLogger.debug(tag, "onAttach");
    }

    /**
     * 添加另一个Fragment
     * 
     * @param from
     *            当前的fragment
     * @param to
     *            要跳转到的fragment
     */
    @Deprecated
    public void addFragment(Fragment from, Fragment to) {
        // A null target is a no-op, but getActivity() is dereferenced directly, so the fragment
        // must be attached.
        if (to != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The back stack entry lets Back undo the add. 'to' is added on top of whatever
            // content_view already holds, so the previous fragment stays in place underneath it.
            transaction.addToBackStack(null);
            transaction.add(R.id.content_view, to).commit();
        }
    }

    @Deprecated    
    public void hideKeyboardAndPop() {
        // Navigation runs first; the keyboard is then hidden using the window token of this
        // fragment's rootView.
        popOrFinish();
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    public void showToast(String message) {
        // Shows the message through ToastUtil's loading display with the current activity, not
        // through a plain toast.
        ToastUtil.showLoading(message, getActivity());
    }

    /**
     * 关闭loadingbar
     */
    public void dismissLoading() {
        ToastUtil.dismissLoading();
    }

    @Override
    public void onDestroyView() {
        AppLogger.debug(tag, "onDestroyView");
        // Registration with ServiceLocator ends with the view, not with the fragment, so a
        // fragment whose view is rebuilt from the back stack starts unregistered.
        ServiceLocator.unregister(this);
        super.onDestroyView();
    }

    /**
     * 加动画的fragment打开方法
     */
    @Deprecated
    public void addFragmentWithAnimation(Fragment fragmentTo) {
        if (fragmentTo != null && getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            // The four resources are the enter, exit, pop-enter and pop-exit animations, so Back
            // plays the reverse transition.
            transaction.setCustomAnimations(R.anim.tran_next_in, R.anim.tran_next_out, R.anim.tran_pre_in, R.anim.tran_pre_out);
            transaction.add(R.id.content_view, fragmentTo).commit();
        }
    }

    /**
     * 加动画的fragment替换方法
     */
    @Deprecated
    public void replaceFragmentWithAnimation(Fragment fragmentTo) {
        if (fragmentTo != null && getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.setCustomAnimations(R.anim.tran_next_in, R.anim.tran_next_out, R.anim.tran_pre_in, R.anim.tran_pre_out);
            // replace removes what content_view currently shows, and the back stack entry lets
            // Back restore it.
            transaction.replace(R.id.content_view, fragmentTo).commit();
        }
    }

    @Deprecated
    public void popOrFinish() {
        if (getActivity() != null) {
            // With zero or one entries, popping would leave nothing meaningful, so the activity
            // finishes instead. For example, a count of 1 finishes the activity, and a count of 3
            // pops down to 2.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                getActivity().finish();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
}
