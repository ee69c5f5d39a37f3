/*
 * Base class for fragments that supply a layout id and an init step. onCreateView inflates the
 * layout, binds ButterKnife views, runs initAllMembersData, works out whether the fragment is
 * visible and registers with EventBus; onDestroyView undoes the binding and the registration.
 * Pager visibility hints and show/hide changes both update isShow and call onShowFragment, which
 * subclasses override.
 */
package com.quavidex.uc80pro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavidex.charge.activity.BaseActivity;
import com.quavidex.charge.bean.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected boolean isShow = false;
    protected Context mContext;
    private Unbinder mBind;
    protected boolean mIsDestroy;
    protected BaseActivity mBaseActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host context is cast, so attaching this fragment to an activity that isn't a
        // BaseActivity throws ClassCastException.
        mBaseActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentId(), container, false);//此布局不需要即时使用，所以false
        mBind = ButterKnife.bind(this, rootView);
        initAllMembersData(savedInstanceState);
        // Shown unless a pager hint or a hide transaction came before the view.
        isShow = getUserVisibleHint() && !isHidden();
        // Subclasses receive the starting visibility only after initAllMembersData has set up
        // their members.
        onShowFragment(isShow);
        // Registration here is paired with unregistration in onDestroyView, so a view rebuilt from
        // the back stack registers again without a duplicate registration.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isShow = !hidden;
        onShowFragment(!hidden);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before onCreateView, so onShowFragment may run while rootView and
        // the bound views are still null.
        isShow = isVisibleToUser;
        onShowFragment(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        mBind.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stays true once the fragment is destroyed, so code that still holds the fragment can
        // check it.
        mIsDestroy = true;
        super.onDestroy();
    }

    protected abstract int getContentId();

    protected abstract void initAllMembersData(Bundle savedInstanceState);

    protected void onShowFragment(boolean isShow) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(EventBusMessage eventBusMessage) {

    }
}
