/*
 * Dagger factory that exposes CommentModule.provideCommentApi as a Provider. Each get calls the
 * module again, so every request gets a newly built service. A null result is turned into a
 * NullPointerException carrying the given message.
 */
package com.tellenix.page.comment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommentModule_ProvideCommentApiFactory implements Factory<CommentApi> {
  private final CommentModule module;

  public CommentModule_ProvideCommentApiFactory(CommentModule module) {
    this.module = module;
  }

  @Override
  public CommentApi get() {
    return Preconditions.checkNotNull(
        module.provideCommentApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentApi> create(CommentModule module) {
    return new CommentModule_ProvideCommentApiFactory(module);
  }
}
