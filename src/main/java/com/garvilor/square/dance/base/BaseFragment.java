/*
 * Base for the app's fragments. The N override inflates getLayoutId with no parent, binds views
 * with ButterKnife and calls initViewsAfterInflate. The Y override calls onFirstLoad only on its
 * first call for this instance, and onDestroy cancels any tip or loading dialog.
 */
package com.garvilor.square.dance.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.c;

public abstract class BaseFragment extends c {
    protected abstract int getLayoutId();

    private com.qmuiteam.qmui.widget.dialog.QMUITipDialog loadingDialog;
    private com.qmuiteam.qmui.widget.dialog.QMUITipDialog tipDialog;

    private boolean isFirstLoad = true;

    @Override
    protected View N() {
        // With a null root, the layout's own root layout_ attributes are not applied at inflation.
        View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViewsAfterInflate();
        return view;
    }

    /**
     * 首次加载
     */
    protected void onFirstLoad() {}

    protected void initViewsAfterInflate() {}

    @Override
    protected void Y(View view) {
        super.Y(view);
        // onFirstLoad runs before the flag clears, so if it throws, the next call tries it again.
        if (isFirstLoad) {
            onFirstLoad();
            isFirstLoad = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
