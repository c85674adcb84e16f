/*
 * Builds the "mine" tab and keeps it current with three streams: the user and subject, the user's
 * membership, and the app's update check. Each stream is observed on the main thread and held in
 * one CompositeSubscription, which onDestroyView clears. The click handlers lead to login, orders,
 * complaint feedback, the customer-service dialog, the update check and settings. Orders and
 * feedback open only through LoginGuard.
 */
package com.tellenix.tuozhan.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixbebex.update.UpdateUtils;
import com.tellenix.contract.AppComponent;
import com.tellenix.contract.communicate.IAppInfoBridge;
import com.tellenix.tuozhan.R;
import com.tellenix.tuozhan.binding.MineFragmentBinding;
import com.tellenix.ui.activity.LoginGuard;
import com.tellenix.ui.fragment.base.BaseFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的标签页：账号、科目与会员状态，订单、投诉反馈、客服咨询、软件更新与设置
 */
public class MineFragment extends BaseFragment {
    private MineFragmentBinding binding;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MineFragmentBinding.inflate(inflater, container, false);
        AppComponent component = AppComponent.obtain(requireContext());
        IAppInfoBridge bridge = component.getAppInfoBridge();
        // Emits at once and again whenever the user or the subject changes; a logged-out user sees
        // the login prompt where the name would be.
        subscriptions.add(bridge.observeUserAndProduct().observeOn(AndroidSchedulers.mainThread()).subscribe(pair -> {
            boolean login = pair.first.hasLogin();
            binding.accountText.setText(login ? pair.first.getUsername() : "点击登录");
            binding.professionText.setText(pair.second.getProductName());
        }));
        subscriptions.add(bridge.observeUserPermission().observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> binding.vipText.setText(permission.isVip() ? "会员" : "非会员")));
        // The tip shows only when a version came back and UpdateUtils finds its code newer than
        // the installed one. The empty error handler leaves the tip as it was on failure; without
        // it, RxJava 1 would throw OnErrorNotImplementedException.
        subscriptions.add(component.getAppUpdateComponent().onCheckVersion(requireContext().getApplicationContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(version -> binding.updateTips.setVisibility(version != null
                        && UpdateUtils.hasNewVersion(UpdateUtils.getVersionCode(requireContext()), version.getVersionCode())
                        ? View.VISIBLE : View.GONE), e -> { }));

        binding.userInfoLayout.setOnClickListener(v -> {
            // The account block only opens login while logged out; for a logged-in user a tap does
            // nothing.
            if (!bridge.getUserInfo().hasLogin()) {
                component.getPageNavigator().startLogin(requireContext());
            }
        });
        binding.myOrderLayout.setOnClickListener(v -> LoginGuard.runIfLoggedIn(requireActivity(),
                () -> ARouter.getInstance().build("/ixbebex_order/my_order").navigation(requireContext())));
        binding.feedBackLayout.setOnClickListener(v -> LoginGuard.runIfLoggedIn(requireActivity(),
                () -> ARouter.getInstance().build("/other/complaint_feedback").navigation(requireContext())));
        // The routed object is cast to DialogFragment and shown as a child, so the cast throws if
        // the route yields anything else.
        binding.consultLayout.setOnClickListener(v -> ((DialogFragment) ARouter.getInstance().build("/other/kefuzixun")
                .navigation()).show(getChildFragmentManager(), "kefuzixun"));
        binding.updateLayout.setOnClickListener(v -> component.getAppUpdateComponent().checkVersion(requireActivity()));
        binding.toolbar.inflateMenu(R.menu.tz_menu_mine);
        // Each menu item opens settings, because the handler never looks at which item was tapped.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            ARouter.getInstance().build("/other/setting").navigation(requireContext());
            return true;
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes all three streams but leaves the CompositeSubscription usable, so a
        // recreated view can add to it again. After unsubscribe(), any later add would be
        // unsubscribed at once.
        subscriptions.clear();
        super.onDestroyView();
    }
}
