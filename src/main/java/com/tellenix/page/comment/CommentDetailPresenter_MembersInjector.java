/*
 * Dagger members injector that fills the repository and appInfoBridge fields of an existing
 * CommentDetailPresenter from two providers. Each injectMembers call asks both providers again, so
 * whether presenters share instances depends on how those providers are scoped.
 * DaggerCommentDetailComponent creates it and passes it into the presenter factory.
 */
package com.tellenix.page.comment;

import com.tellenix.contract.communicate.IAppInfoBridge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailPresenter_MembersInjector
    implements MembersInjector<CommentDetailPresenter> {
  private final Provider<CommentApi> repositoryProvider;

  private final Provider<IAppInfoBridge> appInfoBridgeProvider;

  public CommentDetailPresenter_MembersInjector(
      Provider<CommentApi> repositoryProvider, Provider<IAppInfoBridge> appInfoBridgeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appInfoBridgeProvider = appInfoBridgeProvider;
  }

  public static MembersInjector<CommentDetailPresenter> create(
      Provider<CommentApi> repositoryProvider, Provider<IAppInfoBridge> appInfoBridgeProvider) {
    return new CommentDetailPresenter_MembersInjector(repositoryProvider, appInfoBridgeProvider);
  }

  @Override
  public void injectMembers(CommentDetailPresenter instance) {
    // A null instance fails before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so in CommentDetailPresenter they cannot be private.
    instance.repository = repositoryProvider.get();
    instance.appInfoBridge = appInfoBridgeProvider.get();
  }
}
