package com.bm.hb.olife.base;

import android.os.Bundle;
import android.view.View;

/**
 * A page that loads its data once, the first time it is shown: initData runs when its view is
 * made, loadData when it first becomes visible.
 */
public abstract class BaserFragment extends BaseFragment {
    private boolean loaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            loadOnce();
        }
    }

    private void loadOnce() {
        if (!loaded && getUserVisibleHint() && !isHidden()) {
            loaded = true;
            loadData();
        }
    }

    protected abstract void initData();

    protected abstract void loadData();
}
