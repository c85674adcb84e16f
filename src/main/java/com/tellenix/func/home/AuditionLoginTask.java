/*
 * Logs in again with the stored username and a fixed encoded password, then reacts to the outcome
 * through one of two callbacks chosen when the task is built. The constructor builds the
 * credentials and passes them, with the chosen callback, to the base UserLoginTask, which runs the
 * login and calls back. Both callbacks clear the saved login state before showing a dialog that
 * cannot be dismissed, and tapping its relogin button opens the welcome page.
 */
package com.tellenix.func.home;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tellenix.contract.AppComponent;
import com.tellenix.global.UserInfoManager;
import com.tellenix.net.UserLoginTask;
import com.tellenix.util.PasswordEncoder;
import com.sytatia.escode.R;

class AuditionLoginTask extends UserLoginTask {
    public AuditionLoginTask(AppCompatActivity activity, boolean showLoginFailDialog) {
        // The flag picks the reaction to a failed login: true reports every result with a generic
        // dialog, while false only responds to the two account errors handled in
        // AuditionErrorCallback.
        super(activity, createCredentials(activity),showLoginFailDialog ?
              new LoginFailCallback(activity):new AuditionErrorCallback(activity));
    }

    /**
     * Static so it can run inside the super(...) call, before any instance state exists.
     */
    private static LoginCredentials createCredentials(
          Context ctx) {
        final UserInfoManager userInfoManager = UserInfoManager.getInstance(ctx);
        // The password sent is not the user's own but a fixed value passed through
        // PasswordEncoder, so only the username varies from user to user.
        return new LoginCredentials(userInfoManager.getUsername(),
              PasswordEncoder.encode("123456")).setFlag(true);
    }


    /**
     * Used when failure dialogs are off; most results are ignored here, and only an invalid
     * account or a forced unbind stops the session.
     */
    final static class AuditionErrorCallback implements LoginCallback {
        private final AppCompatActivity activity;
        AuditionErrorCallback(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {}

        @Override
        public void onSuccess() {

        }

        @Override
        public void onResult(@NonNull UserLoginTask.LoginResult loginResult, String msg) {
            if (loginResult == null) {
                return;
            }
            switch (loginResult) {
                // The account can no longer be used, so the login state is cleared first; it stays
                // cleared even if the app closes before the button is tapped.
                case ERROR_AUDITION_ACCOUNT_INVALID:
                    UserInfoManager.getInstance(activity).setLoginState(0);
                    new AlertDialog.Builder(activity)
                          .setCancelable(false)
                          .setTitle(R.string.auditionInvalied)
                          .setMessage(R.string.auditionAccountLoginTimeout)
                          .setPositiveButton(R.string.relogin, new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  AppComponent.obtain(activity).getPageNavigator().startWelcome(activity);
                              }
                          }).show();
                    break;
                // The account is in use on another device; it is handled like the invalid-account
                // case, with only the dialog text differing.
                case ERROR_NEED_UNBIND:
                    UserInfoManager.getInstance(activity).setLoginState(0);
                    new AlertDialog.Builder(activity)
                          .setCancelable(false)
                          .setTitle(R.string.loginWarn)
                          .setMessage(R.string.yourAccountHasLoginOnOthersDevice)
                          .setPositiveButton(R.string.relogin, new DialogInterface.OnClickListener() {
                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  AppComponent.obtain(activity).getPageNavigator().startWelcome(activity);
                              }
                          }).show();
                    break;
                // Every other result, success included, needs no action from this callback.
                default:
                    break;
            }
        }
    }

    /**
     * Used when failure dialogs are on; it does not check the result or the message.
     */
    final static class LoginFailCallback implements LoginCallback {
        private final AppCompatActivity activity;
        LoginFailCallback(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {}

        @Override
        public void onSuccess() {

        }

        @Override
        public void onResult(@NonNull LoginResult loginResult, String msg) {
            // Clearing the state before the dialog appears means the user counts as logged out
            // whether or not they tap relogin.
            UserInfoManager.getInstance(activity).setLoginState(0);
            new AlertDialog.Builder(activity)
                  .setCancelable(false)
                  .setMessage("登录失效，请重试")
                  .setPositiveButton(R.string.relogin, new DialogInterface.OnClickListener() {
                      @Override
                      public void onClick(DialogInterface dialog, int which) {
                          AppComponent.obtain(activity).getPageNavigator().startWelcome(activity);
                      }
                  }).show();
        }
    }

}
