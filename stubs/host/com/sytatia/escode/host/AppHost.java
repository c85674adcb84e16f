// Host part (Robolectric, test scope): what the Android system does for the app on a device, as
// far as its jobs need it. It launches the manifest's launcher activity, starts the activities
// that the app asks for (in order, with their request codes), finishes and pops the ones that
// finish, hands results back (the system's picker's too), delivers links, turns the screen as the
// top activity asks, lets time pass, and reads and drives the screen on top.
package com.sytatia.escode.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.tellenix.contract.util.AppExecutors;
import com.tellenix.func.link.MobLinkUtil;
import com.tellenix.util.NetUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

public class AppHost {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry requester;
        final int requestCode;
        /**
         * An activity under others of one batch of starts is made when it comes to the top.
         */
        boolean created;

        Entry(ActivityController<? extends Activity> controller, Entry requester, int requestCode) {
            this.controller = controller;
            this.requester = requester;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /**
     * Any activity of the app: its shadow reads the starts of every context.
     */
    private Activity probe;
    private String lastToast;
    /**
     * The start for a result that the system (its picker) answers, if one waits.
     */
    private Entry pickFor;
    private int pickCode;

    /**
     * Starts the app as a launcher tap does, and lets it settle.
     */
    public static AppHost launch() {
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /**
     * Starts one activity of the app, as another app or the system would, and lets it settle.
     */
    public static AppHost open(Intent intent) {
        AppHost host = new AppHost();
        host.start(intent, null, -1, true);
        host.settle();
        return host;
    }

    /**
     * Whether the launcher intent only brings the running app's task to the front.
     */
    private boolean bringsToFront(Intent intent) {
        return !stack.isEmpty() && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);
    }

    private void start(Intent intent, Entry requester, int requestCode, boolean create) {
        if (bringsToFront(intent)) {
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        stack.get(stack.size() - 1).controller.get().finish();
                        removeFinished();
                    }
                    stack.get(i).controller.newIntent(intent);
                    return;
                }
            }
        }
        Entry previous = top();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Entry entry = new Entry(controller, requester, requestCode);
        stack.add(entry);
        probe = controller.get();
        if (!create) {
            return;
        }
        if (previous != null && previous.created) {
            previous.controller.pause();
        }
        entry.created = true;
        controller.setup();
        if (previous != null && previous.created && !controller.get().isFinishing()) {
            previous.controller.stop();
        }
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public Activity topActivity() {
        Entry top = top();
        return top == null ? null : top.controller.get();
    }

    /**
     * Runs what the app has queued, starts and finishes activities, and lets about one second
     * pass, in small steps, with a little real time for background work.
     */
    public void settle() {
        settle(Duration.ofSeconds(1));
    }

    public void settle(Duration duration) {
        long steps = Math.max(1, duration.toMillis() / 50);
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            while (transitions()) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Lets background work finish: settles while the app has network calls or tasks running, then
     * until the screen stops changing; at most `max` once the app is idle (30 s in all).
     */
    public void settleUntilQuiet(Duration max) {
        long start = System.currentTimeMillis();
        long end = start + max.toMillis();
        String last = null;
        int unchanged = 0;
        while (unchanged < 4 && System.currentTimeMillis() < start + 30_000) {
            settle(Duration.ofMillis(200));
            String now = describe();
            if (busy()) {
                end = Math.max(end, System.currentTimeMillis() + 1000);
                unchanged = 0;
            } else if (System.currentTimeMillis() > end) {
                break;
            } else {
                unchanged = now.equals(last) ? unchanged + 1 : 0;
            }
            last = now;
        }
    }

    /**
     * Whether the app has HTTP calls or pooled tasks running.
     */
    public static boolean busy() {
        int calls = NetUtil.getInstance(RuntimeEnvironment.getApplication()).getOkHttpClient().dispatcher().runningCallsCount();
        return calls > 0 || active(AppExecutors.cache()) || active(AppExecutors.networkIO())
                || active(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static boolean active(java.util.concurrent.Executor executor) {
        return executor instanceof ThreadPoolExecutor && ((ThreadPoolExecutor) executor).getActiveCount() > 0;
    }

    private boolean transitions() {
        Entry requester = top();
        boolean changed = removeFinished() | rotate();
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        // every context's starts are recorded in one list, newest first
        ShadowActivity shadow = probe == null ? null : shadowOf(probe);
        ShadowActivity.IntentForResult next;
        while (shadow != null && (next = shadow.getNextStartedActivityForResult()) != null) {
            started.add(0, next);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        if (requester != null && !stack.contains(requester)) {
            requester = top();
        }
        // the last start that makes an activity is made now
        int last = started.size() - 1;
        while (last > 0 && (started.get(last).intent.getComponent() == null || bringsToFront(started.get(last).intent))) {
            last--;
        }
        for (int i = 0; i < started.size(); i++) {
            ShadowActivity.IntentForResult intent = started.get(i);
            if (intent.intent.getComponent() == null) {
                System.out.println("(host) no activity of this app handles " + intent.intent);
                if (intent.requestCode >= 0 && requester != null) {
                    pickFor = requester;
                    pickCode = intent.requestCode;
                }
                continue;
            }
            start(intent.intent, requester, intent.requestCode, i == last);
            changed = true;
        }
        return changed | removeFinished();
    }

    /**
     * Turns the screen to the orientation that the top activity asks for, as the system does.
     */
    private boolean rotate() {
        Entry top = top();
        if (top == null) {
            return false;
        }
        int wanted = top.controller.get().getRequestedOrientation();
        int now = top.controller.get().getResources().getConfiguration().orientation;
        String turn = wanted == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && now != Configuration.ORIENTATION_LANDSCAPE ? "+land"
                : wanted == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && now != Configuration.ORIENTATION_PORTRAIT ? "+port" : null;
        if (turn == null) {
            return false;
        }
        RuntimeEnvironment.setQualifiers(turn);
        top.controller.configurationChange();
        return true;
    }

    private boolean removeFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (entry.created) {
                entry.controller.pause().stop().destroy();
            }
            if (entry.requester != null && entry.requestCode >= 0 && stack.contains(entry.requester)) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(entry.requester.controller.get()).callOnActivityResult(
                        entry.requestCode, shadow.getResultCode(), shadow.getResultIntent());
            }
            Entry top = top();
            if (wasTop && top != null && !top.created) {
                top.created = true;
                top.controller.setup();
            } else if (wasTop && top != null && !top.controller.get().isFinishing()) {
                top.controller.restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    public boolean isFinished() {
        return stack.isEmpty();
    }

    /**
     * The showing dialog of the top activity, if any, else null.
     */
    public Dialog topDialog() {
        Activity activity = topActivity();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            Activity owner = ownerOf(dialog);
            if (dialog.isShowing() && (activity == null || owner == null || owner == activity)) {
                return dialog;
            }
        }
        return null;
    }

    private static Activity ownerOf(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public View topWindow() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity activity = topActivity();
        return activity == null ? null : activity.getWindow().getDecorView();
    }

    /**
     * The screen on top: the activity, its dialog, and each visible text and view id.
     */
    public String describe() {
        StringBuilder out = new StringBuilder();
        Activity activity = topActivity();
        if (activity == null) {
            return "== (the app has ended)\n";
        }
        out.append("== ").append(activity.getClass().getSimpleName());
        Dialog dialog = topDialog();
        if (dialog != null) {
            out.append("  [dialog ").append(dialog.getClass().getSimpleName()).append(']');
        }
        out.append('\n');
        describe((dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView(), out);
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.append("toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence value = textView.getText();
            if ((value == null || value.length() == 0) && view instanceof EditText && textView.getHint() != null) {
                value = "(" + textView.getHint() + ")";
            }
            text = value == null ? null : value.toString();
        }
        if ((text != null && !text.isEmpty()) || (id != null && view.isClickable())) {
            out.append(id == null ? "" : "[" + id + "] ").append(text == null ? "" : text.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Taps the visible view with this id name, else the one showing this text (a link inside a
     * text too), and settles. Returns false when nothing matches.
     */
    public boolean tap(String target) {
        View window = topWindow();
        if (window == null) {
            return false;
        }
        View view = find(window, target, true);
        if (view == null) {
            view = find(window, target, false);
        }
        if (view == null) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            int at = text.toString().indexOf(target);
            ClickableSpan[] spans = at < 0 ? new ClickableSpan[0] : text.getSpans(at, at + target.length(), ClickableSpan.class);
            if (spans.length > 0 && !target.equals(text.toString())) {
                spans[0].onClick(view);
                settle();
                return true;
            }
        }
        View clickable = view;
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            if (clickable.getParent() instanceof AdapterView) {
                // a row of a list: the list handles its click, as a touch on it would
                AdapterView<?> list = (AdapterView<?>) clickable.getParent();
                int position = list.getPositionForView(clickable);
                list.performItemClick(clickable, position, list.getItemIdAtPosition(position));
                settle();
                return true;
            }
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        settle();
        return true;
    }

    private View find(View view, String target, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (exact && target.equals(idName(view))) {
            return view;
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText());
            if (exact ? text.equals(target) : text.contains(target)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), target, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types into the text field with this id name.
     */
    public boolean type(String id, String text) {
        View window = topWindow();
        View view = window == null ? null : find(window, id, true);
        if (!(view instanceof TextView)) {
            return false;
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        settle();
        return true;
    }

    /**
     * Answers the waiting start for a result of the system's picker with this file, as the system
     * does when the user picks it. Returns false when none waits.
     */
    public boolean pick(File file) {
        if (pickFor == null || !stack.contains(pickFor)) {
            return false;
        }
        shadowOf(pickFor.controller.get()).callOnActivityResult(pickCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file.getAbsoluteFile())));
        pickFor = null;
        settle();
        return true;
    }

    /**
     * The app's link to this route with these params (a JSON object), encrypted as the link
     * format does, as a VIEW intent that the system gives to the activity which handles it.
     */
    public static Intent link(String route, String paramsJson) throws Exception {
        Method key = MobLinkUtil.class.getDeclaredMethod("getDecodeKey");
        key.setAccessible(true);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(
                ((String) key.invoke(null)).getBytes(StandardCharsets.UTF_8), 16), "AES"));
        String params = Base64.encodeToString(cipher.doFinal(("{\"params\":" + paramsJson + "}")
                .getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        Uri uri = new Uri.Builder().scheme("everstar").authority("link").path(route)
                .appendQueryParameter("params", params).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
    }

    /**
     * Delivers an intent from outside the app (a link opened elsewhere) into the running app.
     */
    public void deliver(Intent intent) {
        start(intent, null, -1, true);
        settle();
    }

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (topActivity() != null) {
            topActivity().onBackPressed();
        }
        settle();
    }

    /**
     * Draws the window on top into a PNG file.
     */
    public File shot(File file) throws IOException {
        View window = topWindow();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Marks the current toast as seen, so describe() shows only newer ones.
     */
    public void toastSeen() {
        lastToast = ShadowToast.getTextOfLatestToast();
    }
}
