/*
 * Dagger factory for AbsCommentDetailPresenter: get() takes a CommentDetailPresenter from
 * presenterProvider and passes it through CommentDetailModule.providePresenter, which returns it
 * as the abstract type. Scoping to one instance is not done here; it depends on how this factory
 * is wrapped by the component.
 */
package com.tellenix.page.comment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentDetailModule_ProvidePresenterFactory implements Factory<AbsCommentDetailPresenter> {
  private final CommentDetailModule module;

  private final Provider<CommentDetailPresenter> presenterProvider;

  public CommentDetailModule_ProvidePresenterFactory(
      CommentDetailModule module, Provider<CommentDetailPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AbsCommentDetailPresenter get() {
    // A null result from the module throws NullPointerException with this message instead of being
    // handed on.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AbsCommentDetailPresenter> create(
      CommentDetailModule module, Provider<CommentDetailPresenter> presenterProvider) {
    return new CommentDetailModule_ProvidePresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link CommentDetailModule#providePresenter(CommentDetailPresenter)}. */
  public static AbsCommentDetailPresenter providePresenter(
      CommentDetailModule instance, Object presenter) {
    // The argument arrives as Object and is cast, so anything that is not a CommentDetailPresenter
    // throws ClassCastException here.
    return instance.providePresenter((CommentDetailPresenter) presenter);
  }
}
