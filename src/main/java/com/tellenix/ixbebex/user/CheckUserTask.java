/*
 * Checks a username and phone against the server and acts on the reply. The background step turns
 * the response into a numeric status, and the post-execute step either runs the caller's
 * onAvailable action or shows a dialog. The task keeps no state beyond its constructor arguments.
 */
package com.tellenix.ixbebex.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.tellenix.bean.Code;
import com.tellenix.net.async.InfiniteAsyncTask;
import com.tellenix.util.NetUtil;
import com.tellenix.util.PasswordEncoder;
import com.tellenix.widget.dialog.DialogHelper;

class CheckUserTask extends InfiniteAsyncTask<Void, Void, Integer> {
    private final String username;
    private final String phone;
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final Runnable onAvailable;

    public CheckUserTask(Context context, String username, String phone,Runnable onAvailable) {
        this.context = context;
        this.username = username;
        this.phone = phone;
        this.onAvailable = onAvailable;
    }

    @Override
    protected Integer doInBackground(Void... v) {
        String url = "";
        url = "" + url.replace("", username).replace("",PasswordEncoder.encode(phone));

        final String jsonStr = NetUtil.getInstance(context).request(NetUtil.CacheType.NetOnly, url);
        // Stays 0 when the response is null or empty, so that case falls to the default dialog in
        // onPostExecute.
        int status = 0;
        if (!TextUtils.isEmpty(jsonStr)) {
            status = Code.jsonToObject(jsonStr).getCode();
        }
        return status;
    }

    @Override
    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        // Status 1 is the only case that runs onAvailable. Status 2, status 10 (whose message says
        // the username does not exist) and every other value, null included, show a dialog
        // instead.
        if (status!=null&&status == 1) {
            onAvailable.run();
        } else if (status!=null&&status == 2) {
            DialogHelper.show(context, "", "", "", "", null);
        } else if (status!=null&&status == 10) {
            DialogHelper.show(context, "", "用户名不存在", "", "", null);
        } else {
            DialogHelper.show(context, "",
                    "",
                    "", "", null);
        }
    }
}
