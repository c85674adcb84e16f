/*
 * Fills the three injected fields of CommentDetailFragment from Dagger providers: the CommentApi,
 * the IAppInfoBridge and the AbsCommentDetailPresenter. injectMembers sets all three in that
 * order. Each static injectX helper sets just one field. Every assignment calls get() on its
 * provider, so whether the fragment receives a shared or a new object depends on how that provider
 * is scoped.
 */
package com.tellenix.page.comment;

import com.tellenix.contract.communicate.IAppInfoBridge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentDetailFragment_MembersInjector
    implements MembersInjector<CommentDetailFragment> {
  private final Provider<CommentApi> apiProvider;

  private final Provider<IAppInfoBridge> appInfoBridgeProvider;

  private final Provider<AbsCommentDetailPresenter> presenterProvider;

  public CommentDetailFragment_MembersInjector(
      Provider<CommentApi> apiProvider,
      Provider<IAppInfoBridge> appInfoBridgeProvider,
      Provider<AbsCommentDetailPresenter> presenterProvider) {
    this.apiProvider = apiProvider;
    this.appInfoBridgeProvider = appInfoBridgeProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentDetailFragment> create(
      Provider<CommentApi> apiProvider,
      Provider<IAppInfoBridge> appInfoBridgeProvider,
      Provider<AbsCommentDetailPresenter> presenterProvider) {
    return new CommentDetailFragment_MembersInjector(
        apiProvider, appInfoBridgeProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CommentDetailFragment instance) {
    // A null fragment is rejected before any provider is asked for an object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The CommentApi lands in the field named repository, not in one named api.
    instance.repository = apiProvider.get();
    instance.appInfoBridge = appInfoBridgeProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets the same field as injectMembers does, taking a fresh get() from the provider.
   */
  public static void injectApi(CommentDetailFragment instance, Provider<CommentApi> apiProvider) {
    instance.repository = apiProvider.get();
  }

  public static void injectAppInfoBridge(CommentDetailFragment instance,
      Provider<IAppInfoBridge> appInfoBridgeProvider) {
    instance.appInfoBridge = appInfoBridgeProvider.get();
  }

  public static void injectPresenter(CommentDetailFragment instance,
      Provider<AbsCommentDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
