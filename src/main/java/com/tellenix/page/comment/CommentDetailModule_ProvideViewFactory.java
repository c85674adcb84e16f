/*
 * Dagger factory that hands out the ICommentDetailView held by CommentDetailModule. Every get()
 * returns the module's single stored view. If the module was built with null, the failure shows up
 * here as a NullPointerException, not when the module is constructed.
 */
package com.tellenix.page.comment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentDetailModule_ProvideViewFactory implements Factory<ICommentDetailView> {
  private final CommentDetailModule module;

  public CommentDetailModule_ProvideViewFactory(CommentDetailModule module) {
    this.module = module;
  }

  @Override
  public ICommentDetailView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ICommentDetailView> create(CommentDetailModule module) {
    return new CommentDetailModule_ProvideViewFactory(module);
  }

  /** Proxies {@link CommentDetailModule#provideView()}. */
  public static ICommentDetailView provideView(CommentDetailModule instance) {
    // Static route to the same provideView call, without the null check that get() adds.
    return instance.provideView();
  }
}
