/*
 * Gives fragments a shared base that splits view setup into two steps: createView builds the view,
 * and initViews wires it once it exists. The hidden flag is saved into the instance state and read
 * back in onCreate when the fragment is recreated, where a new transaction re-applies hide or
 * show. Every call held in pendingCalls is cancelled each time the fragment pauses. The permission
 * callbacks are empty defaults that subclasses may override.
 */
package com.brarazo.android.investment.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarazo.android.investment.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment
        extends Fragment implements EasyPermissions.PermissionCallbacks
{

    /**
     * Static, so one reference is shared by every BaseFragment instance and subclass, and it
     * points at whichever layout was assigned to it last.
     */
    public static SwipeRefreshLayout refreshLayout;
    /**
     * This class only reads the list, in onPause.
     */
    public ArrayList<Call> pendingCalls = new ArrayList<Call>();

    public BaseFragment ()
    {

    }

    @Override
    public void onActivityCreated (Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Restore the hidden/shown state saved before the fragment was recreated
        if (savedInstanceState != null)
        {
            // If the key is absent, getBoolean returns false, so the fragment is shown.
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden)
            {
                ft.hide(this);
            }
            else
            {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return createView(inflater, container, savedInstanceState);
    }

    public abstract View createView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initViews (View rootView, Bundle savedInstanceState);

    @Override
    public void onPermissionsGranted (int requestCode, List<String> perms)
    {

    }

    @Override
    public void onPause ()
    {
        super.onPause();
        for (Call tempCall : pendingCalls)
        {
            LogUtils.d("asmith", "cancel");
            // Runs on every pause, so no registered call is left running while the fragment is not
            // in front.
            tempCall.cancel();
        }
    }

    @Override
    public void onPermissionsDenied (int requestCode, List<String> perms)
    {

    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState (Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so a renamed key would make every restored
        // fragment default to shown.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    @Override
    public void onViewCreated (View rootView, Bundle savedInstanceState)
    {
        // Runs after onCreateView has returned, so initViews receives the view that createView
        // built.
        initViews(rootView, savedInstanceState);
    }
}
