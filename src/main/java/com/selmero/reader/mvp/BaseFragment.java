/*
 * A base page that forwards four lifecycle callbacks to an optional presenter, reports a page show
 * on resume and decides how the page closes. A presenter set before onCreate receives every
 * forwarded call, and forwarding is skipped while it is null. finish either pops the host's back
 * stack, undoing a BaseActivity.startFragment push, or finishes the activity. isFinishing reflects
 * that request at once.
 */
package com.selmero.reader.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmero.reader.data.action.BuryingPointAPI;

/**
 * 插件页面的基类。Subclasses make their view in onCreateView; the presenter set in their
 * constructor gets onCreate, onViewCreated, onStart and onDestroyView.
 */
public class BaseFragment<P extends FragmentPresenter> extends Fragment {
    protected P mPresenter;
    /**
     * Defaults to the runtime subclass's simple name, not "BaseFragment". A change takes effect at
     * the next onResume report.
     */
    private String pageTag = getClass().getSimpleName();
    private boolean finishing;

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public P getPresenter() {
        return mPresenter;
    }

    public String getPageTag() {
        return pageTag;
    }

    public void setPageTag(String pageTag) {
        this.pageTag = pageTag;
    }

    public <T extends View> T findViewById(int id) {
        View view = getView();
        // Returns null before onCreateView and after onDestroyView. The generic return is
        // unchecked, so asking for the wrong view type fails at the caller with
        // ClassCastException.
        return view == null ? null : view.findViewById(id);
    }

    /** 关闭页面：在其他页面之上打开的退回上一页，否则关闭宿主 Activity */
    public void finish() {
        // Set before the activity check, so isFinishing turns true even when the page is already
        // detached and nothing else happens.
        finishing = true;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        FragmentManager manager = getParentFragmentManager();
        // A child fragment always finishes the whole activity. A top-level page pops only when an
        // entry exists: one pushed page gives a count of 1 and pops back to the page it hid.
        if (getParentFragment() == null && manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            activity.finish();
        }
    }

    public boolean isFinishing() {
        // True if finish was called, the page is being removed, it is detached, or the host
        // activity is finishing.
        return finishing || isRemoving() || getActivity() == null || getActivity().isFinishing();
    }

    /** 返回键：true 表示页面已处理 */
    public boolean onBackPress() {
        return false;
    }

    /** true: the host reports the page show; pages that report it themselves return false. */
    public boolean parentSend() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPresenter != null) mPresenter.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) mPresenter.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null) mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports on every onResume, including each return from the background.
        if (parentSend()) BuryingPointAPI.pageShow(pageTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) mPresenter.onDestroyView();
    }
}
