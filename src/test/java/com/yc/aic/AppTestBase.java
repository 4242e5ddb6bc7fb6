package com.yc.aic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.http.ServerApi;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.User;
import com.yc.aic.utils.AES7Util;
import com.yc.aic.utils.EncryptUtil;
import com.yc.aic.wxapi.WXEntryActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the backend stand-in runs on this machine at the address AppEnv's
 * defaults name, and the main looper is idled while the app's requests come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The stand-in's port: the setting aic.port, else the one AppEnv's defaults name. */
    private static final int PORT = Integer.getInteger("aic.port", Backend.DEFAULT_PORT);

    static {
        // A port of its own (for runs side by side) points AppEnv's settings at it before the app
        // reads them.
        if (PORT != Backend.DEFAULT_PORT) {
            String root = "http://127.0.0.1:" + PORT + "/";
            System.setProperty("aic.baseUrl", root + "api/");
            System.setProperty("aic.registerUrl", root + "h5/register");
            System.setProperty("aic.changeUrl", root + "h5/change");
            System.setProperty("aic.repealUrl", root + "h5/repeal");
            System.setProperty("aic.pbUrl", root + "h5/pb");
            System.setProperty("aic.businessH5Url", root + "h5/");
            System.setProperty("aic.caHost", "127.0.0.1:" + PORT);
        }
    }

    protected static Backend backend;

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = Backend.start(PORT);
        }
        // A device has an ANDROID_ID; Robolectric's has none until the host sets one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f1d3c0a9b7e2d46");
    }

    /** Releases that this test published on the stand-in, taken back after it. */
    private static final List<JsonObject> published = new ArrayList<>();

    /** Publishes an Android release of the app on the stand-in for the running test. */
    protected static void publishRelease(String version, String description) {
        JsonObject release = new JsonObject();
        release.addProperty("id", 100 + published.size());
        release.addProperty("osType", 1);
        release.addProperty("version", version);
        release.addProperty("minVersion", "1.0.0");
        release.addProperty("file", "aic-android-" + version + ".apk");
        release.addProperty("description", description);
        synchronized (backend.store()) {
            backend.data().getAsJsonArray("appReleases").add(release);
        }
        published.add(release);
    }

    @After
    public void withdrawReleases() {
        synchronized (backend.store()) {
            for (JsonObject release : published) {
                backend.data().getAsJsonArray("appReleases").remove(release);
            }
        }
        published.clear();
    }

    /**
     * Robolectric keeps the activities of earlier tests alive and EventBus's default bus is a
     * static: the screens the test started ({@link Screens#launch}) are closed first, so their
     * pages leave the bus they joined, then a fresh bus per test keeps any other subscribers from
     * answering this test's events.
     */
    @After
    public void closeScreensAndDropEventBus() throws Exception {
        Screens.closeAll();
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Logs in as the app does after its log-in screen (the screen itself has its own test): a
     * captcha for the phone, LOGIN with the AES/Base64 password through the app's HTTP client, so
     * its cookie jar keeps the session, and the decoded user stored with UserHelper.
     */
    protected static User logIn(String phone, String password) throws Exception {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        post(client, ServerApi.REGISTER_VERT_NUMBER_CODE, "{\"phone\":\"" + phone + "\"}");
        User request = new User();
        request.phone = phone;
        request.password = EncryptUtil.Base64Util.encryptBASE64NoWrap(AES7Util.encode(password));
        request.captchaCode = backend.captchaCode(phone);
        JsonObject reply = new JsonParser().parse(post(client, ServerApi.LOGIN, Convert.toJson(request))).getAsJsonObject();
        User user = Convert.fromJson(AES7Util.decodeFromBase64(reply.get("data").getAsString()), User.class);
        UserHelper.saveUser(user);
        return user;
    }

    private static String post(OkHttpClient client, String url, String json) throws IOException {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * The prompt the app showed last. The main screen's announcement may arrive over the network
     * after it and come out on top, so it is picked by type.
     */
    protected static AlertDialog lastPrompt() {
        AlertDialog prompt = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                prompt = (AlertDialog) dialog;
            }
        }
        return prompt;
    }

    /** The intent WeChat sends the app's WXEntryActivity with a response, through the SDK's channel. */
    protected static Intent weChatCallback(WXLaunchMiniProgram.Resp resp) {
        Context app = RuntimeEnvironment.getApplication();
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(weChat, args));
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for the app to start an activity and takes its intent. Robolectric keeps one list of
     * started activities for the application and all its activities, so it does not matter which
     * of them started it.
     */
    protected static Intent nextStarted() {
        return nextStarted("an activity start");
    }

    /** The same, checked to be an activity of that class. */
    protected static Intent nextStarted(Class<? extends Activity> type) {
        Intent started = nextStarted(type.getSimpleName());
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private static Intent nextStarted(String what) {
        Intent[] started = new Intent[1];
        waitFor(what, () -> {
            started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        return started[0];
    }

    /** Answers the file chooser the activity started last with the file, as the phone's picker does. */
    protected static void chooseFile(Activity activity, File file) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A tap a second after the last one (ViewHelper.click ignores quicker ones). */
    protected static void tapAfterASecond(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The first view in the tree that shows the text, or null. */
    protected static View showing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the TextView with the id in the fragment's view. */
    protected static String text(Fragment fragment, int id) {
        return text(fragment.getView(), id);
    }

    /** The text of the TextView with the id under the parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            looper.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            looper.idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
