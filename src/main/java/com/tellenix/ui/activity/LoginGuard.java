/*
 * Runs an action only for a logged-in user and otherwise asks the user to log in. A
 * FragmentActivity gets a RemindLoginDialog; any other context goes straight to the login page
 * through the page navigator.
 */
package com.tellenix.ui.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.tellenix.contract.AppComponent;
import com.tellenix.global.UserInfoManager;
import com.tellenix.ui.dialog.RemindLoginDialog;
import com.tellenix.util.CollectionUtils;

/**
 * 判断是否登录工具类
 */
@Deprecated
public final class LoginGuard {
    /**
     * 判断用户是否登录，若已登录执行接下来的行为，否则提示登录
     *
     * @param context  当提示登录时所依赖
     * @param afterLogged 已登录时执行的行为
     */
    public static void runIfLoggedIn(Object context, Runnable afterLogged) {

        // The Object parameter is cast to Context, so any other type throws ClassCastException
        // here.
        final Context unwrapped = CollectionUtils.unwrapContext((Context) context);

        if (UserInfoManager.getInstance(unwrapped).isLogin()) {
            afterLogged.run();
        } else {
            // The dialog needs a support FragmentManager, which only a FragmentActivity has, so
            // other contexts skip the prompt.
            if (unwrapped instanceof FragmentActivity){
                showRemindLoginDialog((FragmentActivity) unwrapped);
            } else {
                startLogin(unwrapped);
            }
        }
    }

    /**
     * 启动登录
     */
    public static void startLogin(Context context) {
        AppComponent.obtain(context).getPageNavigator().startLogin(context);
    }


    /**
     * 弹出Dialog，判断是否需要实现登录
     *
     * @param fragmentActivity 依赖的{@link FragmentActivity}
     * @return RemindLoginDialog
     */
    public static RemindLoginDialog showRemindLoginDialog(FragmentActivity fragmentActivity) {
        final RemindLoginDialog dialog = RemindLoginDialog.newInstance();
        // commitAllowingStateLoss lets the dialog be added even after the activity saved its
        // state, at the cost of not restoring the dialog with that state.
        fragmentActivity.getSupportFragmentManager().beginTransaction()
                .add(dialog, "RemindLoginDialog")
                .commitAllowingStateLoss();
        return dialog;
    }
}
