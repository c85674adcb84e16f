/*
 * Ties a presenter to a fragment's lifecycle. The presenter is created in onCreate, told when the
 * view is created, and has its subscriptions cleared when the view is destroyed. Because the view
 * can be destroyed and rebuilt while the fragment lives, one presenter may see several view
 * cycles.
 */
package com.tellenix.contract.mvp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tellenix.contract.AppComponent;

/**
 * 在创建时由子类生成Presenter，并把视图的创建与销毁告诉它
 */
public abstract class BaseViewFragment extends Fragment {
    private BaseFragmentPresenter presenter;

    protected abstract BaseFragmentPresenter onCreatePresenter(@NonNull AppComponent appComponent);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, so the view callbacks can use the presenter. If a
        // subclass returns null, those callbacks throw NullPointerException.
        presenter = onCreatePresenter(AppComponent.obtain(requireContext()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the presenter only starts once the view exists.
        presenter.onViewCreated();
    }

    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before super tears down the view, so no callback reaches a
        // view that is being destroyed.
        presenter.onViewDestroyed();
        super.onDestroyView();
    }
}
