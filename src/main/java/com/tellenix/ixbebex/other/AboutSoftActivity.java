package com.tellenix.ixbebex.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tellenix.contract.AppComponent;
import com.tellenix.contract.IAppStaticConfig;
import com.tellenix.ui.activity.BrowserHelper;
import com.tellenix.ui.activity.base.BaseActivity;
import com.tellenix.ixbebex.other.binding.AboutSoftBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\n\u0018\0 \u00152\u00020\u0001:\u0001\u0016B\u0007\u00a2\u0006\u0004\b\u0014\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\u0007\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bR\u0016\u0010\f\u001a\u00020\t8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\n\u0010\u000bR%\u0010\u0013\u001a\n \u000e*\u0004\u0018\u00010\r0\r8B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0017"}, d2 = {"Lcom/tellenix/ixbebex/other/AboutSoftActivity;", "Lcom/tellenix/ui/activity/f/a;", "Lkotlin/g2;", "Q", "()V", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "Lcom/tellenix/ixbebex/other/u/a;", "i", "Lcom/tellenix/ixbebex/other/u/a;", "binding", "Lcom/tellenix/contract/IAppStaticConfig;", "kotlin.jvm.PlatformType", "j", "Lkotlin/z;", "P", "()Lcom/tellenix/contract/IAppStaticConfig;", "appStaticConfig", "<init>", "h", "a", "ixbebex_other_release"}, k = 1, mv = {1, 5, 1})
public final class AboutSoftActivity extends BaseActivity {
   @NotNull
   public static final AboutSoftActivity.Companion Companion = new AboutSoftActivity.Companion(null);
   private AboutSoftBinding binding;
   @NotNull
   private final Lazy appStaticConfig;

   public AboutSoftActivity() {
      @Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\0H\n\u00a2\u0006\u0004\b\u0002\u0010\u0003", d2 = {"Lcom/tellenix/contract/IAppStaticConfig;",
              "kotlin.jvm.PlatformType", "<anonymous>", "()Lcom/tellenix/contract/IAppStaticConfig;"}, k = 3, mv = {1,
              5, 1})
      final class AppStaticConfigInitializer extends Lambda<IAppStaticConfig> implements Function0<IAppStaticConfig> {
         AppStaticConfigInitializer() {
            super(0);
         }

         @Override
         public final IAppStaticConfig invoke() {
            return AppComponent.obtain(AboutSoftActivity.this).getAppStaticConfig();
         }
      }
      appStaticConfig = LazyKt.lazy(new AppStaticConfigInitializer());
   }

   private final IAppStaticConfig getAppStaticConfig() {
      return (IAppStaticConfig)this.appStaticConfig.getValue();
   }

   private final void initViews() {
      AboutSoftBinding viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      AboutSoftActivity activity = this;
      viewBinding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(activity, view));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      viewBinding.tvVersion.setText(this.getAppStaticConfig().getApkVersionName() + " " + this.getAppStaticConfig().getApkChannel());
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      viewBinding.rlAgreement.setOnClickListener(view -> onServiceClick(activity, view));
      viewBinding = this.binding;
      if (viewBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      viewBinding.rlPrivacy.setOnClickListener(view -> onPolicyClick(activity, view));
   }

   private static final void onNavigationClick(AboutSoftActivity this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.finish();
   }

   private static final void onServiceClick(AboutSoftActivity this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BrowserHelper.openBrowser(this$0, "http://app.example/ht/service.html");
   }

   private static final void onPolicyClick(AboutSoftActivity this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      BrowserHelper.openBrowser(this$0, "http://app.example/ht/policy.html");
   }

   @JvmStatic
   public static final void launch(@NotNull Context context) {
      Companion.launch(context);
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AboutSoftBinding inflated = AboutSoftBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
      this.binding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      this.setContentView(inflated.getRoot());
      this.initViews();
   }

   @Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0014\n\u0000\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\t"}, d2 = {"com/tellenix/ixbebex/other/AboutSoftActivity$a", "", "Landroid/content/Context;", "context", "Lkotlin/g2;", "a", "(Landroid/content/Context;)V", "<init>", "()V", "ixbebex_other_release"}, k = 1, mv = {1, 5, 1})
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @JvmStatic
      public final void launch(@NotNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         context.startActivity(new Intent(context, AboutSoftActivity.class));
      }
   }
}
