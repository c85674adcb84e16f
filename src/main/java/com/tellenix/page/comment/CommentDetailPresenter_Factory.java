/*
 * Dagger factory that builds a new CommentDetailPresenter on each get(), passing the Context and
 * the ICommentDetailView from their providers. It then runs membersInjector on the new presenter.
 * Any injected fields are therefore filled only after the constructor returns, and the constructor
 * cannot read them. A single shared presenter comes from the FragmentScope on
 * CommentDetailModule.providePresenter, not from this class.
 */
package com.tellenix.page.comment;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CommentDetailPresenter_Factory
    implements Factory<CommentDetailPresenter> {
  private final MembersInjector<CommentDetailPresenter> membersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ICommentDetailView> viewProvider;

  public CommentDetailPresenter_Factory(
      MembersInjector<CommentDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ICommentDetailView> viewProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CommentDetailPresenter get() {
    // Java evaluates the arguments left to right, so the Context is fetched before the view;
    // MembersInjectors.injectMembers returns the same instance it filled.
    return MembersInjectors.injectMembers(
        membersInjector, new CommentDetailPresenter(contextProvider.get(), viewProvider.get()));
  }

  public static Factory<CommentDetailPresenter> create(
      MembersInjector<CommentDetailPresenter> membersInjector,
      Provider<Context> contextProvider,
      Provider<ICommentDetailView> viewProvider) {
    return new CommentDetailPresenter_Factory(membersInjector, contextProvider, viewProvider);
  }
}
