/*
 * Adds the comment detail screen's bindings on top of CommentModule: the ICommentDetailView passed
 * to the constructor, and AbsCommentDetailPresenter backed by CommentDetailPresenter.
 */
package com.tellenix.page.comment;

import com.tellenix.contract.dagger.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module(includes = CommentModule.class)
class CommentDetailModule {
    private final ICommentDetailView view;

    CommentDetailModule(ICommentDetailView view) {
        this.view = view;
    }

    @Provides
    ICommentDetailView provideView() {
        return view;
    }

    /**
     * FragmentScope keeps one presenter per component instance.
     */
    @Provides
    @FragmentScope
    AbsCommentDetailPresenter providePresenter(CommentDetailPresenter presenter) {
        return presenter;
    }
}
