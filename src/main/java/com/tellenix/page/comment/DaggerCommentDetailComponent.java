/*
 * Builds the object graph that injects a CommentDetailFragment. Builder collects
 * CommentDetailModule and AppComponent and supplies a default CommentModule; build then hands the
 * Builder to the constructor, whose initialize creates each provider once, in dependency order.
 * The comment API and app-info bridge providers feed both the presenter members injector and the
 * fragment members injector. The presenter factory also takes the app context and the view from
 * CommentDetailModule. Only the presenter provider is wrapped in DoubleCheck, so the component
 * keeps one presenter, while every other get goes back to its module or to AppComponent.
 */
package com.tellenix.page.comment;

import android.content.Context;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommentDetailComponent implements CommentDetailComponent {
  private Provider<CommentApi> provideCommentApiProvider;

  private Provider<IAppInfoBridge> getAppInfoBridgeProvider;

  private MembersInjector<CommentDetailPresenter> commentDetailPresenterMembersInjector;

  private Provider<Context> getContextProvider;

  private Provider<ICommentDetailView> provideViewProvider;

  private Provider<CommentDetailPresenter> commentDetailPresenterProvider;

  private Provider<AbsCommentDetailPresenter> providePresenterProvider;

  private MembersInjector<CommentDetailFragment> commentDetailFragmentMembersInjector;

  private DaggerCommentDetailComponent(Builder builder) {
    // Only Builder.build calls this private constructor, passing itself after its checks, so
    // builder is not null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The assignments run in dependency order, because each create call reads providers assigned
    // above it; moving a line below its users would pass null into a factory. For example, the
    // presenter members injector needs the API and bridge providers set first.
    this.provideCommentApiProvider =
        CommentModule_ProvideCommentApiFactory.create(builder.commentModule);

    this.getAppInfoBridgeProvider =
        new com_tellenix_contract_AppComponent_getAppInfoBridge(builder.appComponent);

    this.commentDetailPresenterMembersInjector =
        CommentDetailPresenter_MembersInjector.create(
            provideCommentApiProvider, getAppInfoBridgeProvider);

    this.getContextProvider = new com_tellenix_contract_AppComponent_getContext(builder.appComponent);

    this.provideViewProvider =
        CommentDetailModule_ProvideViewFactory.create(builder.commentDetailModule);

    this.commentDetailPresenterProvider =
        CommentDetailPresenter_Factory.create(
            commentDetailPresenterMembersInjector, getContextProvider, provideViewProvider);

    // DoubleCheck caches the first presenter built, so every later get in this component,
    // including each fragment injection, returns that same presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            CommentDetailModule_ProvidePresenterFactory.create(
                builder.commentDetailModule, commentDetailPresenterProvider));

    this.commentDetailFragmentMembersInjector =
        CommentDetailFragment_MembersInjector.create(
            provideCommentApiProvider, getAppInfoBridgeProvider, providePresenterProvider);
  }

  @Override
  public void inject(CommentDetailFragment fragment) {
    // Each call receives the same cached presenter but asks the API and bridge providers again.
    commentDetailFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CommentDetailModule commentDetailModule;

    private CommentModule commentModule;

    private AppComponent appComponent;

    private Builder() {}

    public CommentDetailComponent build() {
      // build throws IllegalStateException, naming the missing type, unless commentDetailModule
      // and appComponent were set.
      if (commentDetailModule == null) {
        throw new IllegalStateException(
            CommentDetailModule.class.getCanonicalName() + " must be set");
      }
      // No setter exists for commentModule, so build always creates the default module here.
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommentDetailComponent(this);
    }

    /**
     * A null module is rejected here with a NullPointerException rather than later at build.
     */
    public Builder commentDetailModule(CommentDetailModule commentDetailModule) {
      this.commentDetailModule = Preconditions.checkNotNull(commentDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getAppInfoBridge to a Provider that calls through on every get and throws
   * on a null result.
   */
  private static class com_tellenix_contract_AppComponent_getAppInfoBridge
      implements Provider<IAppInfoBridge> {
    private final AppComponent appComponent;

    com_tellenix_contract_AppComponent_getAppInfoBridge(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IAppInfoBridge get() {
      return Preconditions.checkNotNull(
          appComponent.getAppInfoBridge(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same pass-through adapter for AppComponent.getContext, with the same null check.
   */
  private static class com_tellenix_contract_AppComponent_getContext implements Provider<Context> {
    private final AppComponent appComponent;

    com_tellenix_contract_AppComponent_getContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
