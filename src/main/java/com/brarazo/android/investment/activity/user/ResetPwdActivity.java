package com.brarazo.android.investment.activity.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.activity.function.BaseActivity;
import com.brarazo.android.investment.callback.Callbacks;
import com.brarazo.android.investment.fragment.BaseFragment;
import com.brarazo.android.investment.fragment.user.ConfirmFragment;
import com.brarazo.android.investment.fragment.user.RetrieveFragment;
import com.brarazo.android.investment.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.retrieve_fragment)
    FrameLayout retrieveFragment;

    private List<BaseFragment> fragments;
    private Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_pwd_activity);
        ButterKnife.bind(this);

        navigationBar.setLeftClickFinish(this);

        initFragments();
        // After a recreation the restored step is shown again; once the second step is added it
        // is the one shown, as nothing leads back to the first.
        showFragment(fragments.get(1).isAdded() ? 1 : 0);
    }

    /**
     * Builds the two steps in a fixed order: index 0 collects the user name and code, and index 1
     * confirms. The callback below reads index 1, so this order must stay. After a recreation the
     * steps the system restored are taken up instead of new ones.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        RetrieveFragment fragment1 = (RetrieveFragment) getSupportFragmentManager().findFragmentByTag(RetrieveFragment.class.getName());
        if (fragment1 == null) {
            fragment1 = new RetrieveFragment();
        }
        fragment1.setNextListener(new Callbacks.OnActionListener() {
            @Override
            public void onAction(View view, String userName, String yzm) {
                // This runs only after initFragments has finished, so index 1 already holds the
                // ConfirmFragment.
                ConfirmFragment fragment2 = (ConfirmFragment) fragments.get(1);
                Bundle bundle = new Bundle();
                // These keys must match the ones ConfirmFragment reads from its arguments.
                bundle.putString("username", userName);
                bundle.putString("yzm", yzm);
                // Arguments are set before showFragment(1), so they are in place when the fragment
                // is first added.
                fragment2.setArguments(bundle);
                showFragment(1);
            }
        });
        fragments.add(fragment1);
        ConfirmFragment fragment2 = (ConfirmFragment) getSupportFragmentManager().findFragmentByTag(ConfirmFragment.class.getName());
        if (fragment2 == null) {
            fragment2 = new ConfirmFragment();
        }
        fragments.add(fragment2);
    }

    private void showFragment(int index) {
        BaseFragment fragment = fragments.get(index);
        if (fragment == null) {
            return;
        }
        switchFragment(R.id.retrieve_fragment, fragment);
    }

    /**
     * Shows one fragment in the container and tracks it as the current one. Calling again with the
     * current fragment does nothing, so it is never added twice.
     */
    public synchronized void switchFragment(int containerId, Fragment fragment) {
        if (fragment.equals(currentFragment)) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) { // 先判断是否被add过
            beginTransaction.add(containerId, fragment, fragment.getClass().getName()); // add下一个到Activity中
        }
        if (fragment.isHidden()) {
            beginTransaction.show(fragment);
        }
        if (currentFragment != null && currentFragment.isVisible()) {
            beginTransaction.hide(currentFragment); // 隐藏当前的fragment
        }
        // Recorded so the next switch knows which fragment to hide.
        currentFragment = fragment;
        beginTransaction.commit();
    }

}
