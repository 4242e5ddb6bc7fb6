package com.yc.aic.common;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yc.aic.helper.DeviceHelper;
import com.yc.aic.helper.MediaLoader;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.http.TrustAllCerts;
import com.yc.aic.http.interceptor.UrlInterceptor;
import com.yc.aic.model.User;
import com.yc.aic.model.boxentity.MyObjectBox;
import com.yc.aic.utils.SpUtils;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import io.objectbox.BoxStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The application: a singleton used as Context from static code, the ObjectBox store and a small
 * in-memory session state (face engines, once-authed flag, where the WeChat mini-program was
 * opened from). onCreate starts the preferences, the device id, the HTTP client and the album.
 */
public class AppContext extends Application {

    /**
     * Connect, read and write timeout of every request.
     */
    private static final long TIMEOUT_SECONDS = 60;

    private static AppContext instance;

    /**
     * Set to true after the certificate download or the face check, and back to false on logout,
     * after a profile change and on exit.
     */
    private static boolean isOnceAuthed;

    /**
     * Face engines the server enables, e.g. "TX". Never null.
     */
    private static ArrayList<String> faceEngines = new ArrayList<>();

    /**
     * Where the WeChat mini-program was opened from: 0 = LoginActivity (licence login),
     * 1 = SubmitSignFragment (signing). -1 until one of them sets it.
     */
    private static int originPath = -1;

    /**
     * Opened on the first getBoxStore() call, because the native library is needed only then.
     */
    private BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Preferences come first: DeviceHelper and UserHelper read them.
        SpUtils.init(this);
        DeviceHelper.init(this);
        OkGo.getInstance().init(this).setOkHttpClient(createOkHttpClient());
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MediaLoader())
                .build());
    }

    /**
     * Null until onCreate has run.
     */
    public static AppContext getInstance() {
        return instance;
    }

    public synchronized BoxStore getBoxStore() {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(this).build();
        }
        return boxStore;
    }

    public static void setIsOnceAuthed(boolean onceAuthed) {
        isOnceAuthed = onceAuthed;
    }

    /**
     * A null list is stored as an empty one, so getFaceEngines() never returns null.
     */
    public static void setFaceEngines(ArrayList<String> engines) {
        faceEngines = engines != null ? engines : new ArrayList<String>();
    }

    public static ArrayList<String> getFaceEngines() {
        return faceEngines;
    }

    public static void setOriginPath(int path) {
        originPath = path;
    }

    public static int getOriginPath() {
        return originPath;
    }

    /**
     * The user stored by UserHelper.saveUser (defaults when nobody is logged in). There is no
     * static getUser(): against the platform classes it would clash with the inherited
     * Context.getUser().
     */
    public static User getUser_2() {
        return UserHelper.getUser();
    }

    /**
     * The server keeps the login session in a cookie, so the client keeps cookies in memory.
     * UrlInterceptor rewrites the test host, and TLS checks go through TrustAllCerts.
     */
    private static OkHttpClient createOkHttpClient() {
        TrustAllCerts trustManager = new TrustAllCerts();
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return new OkHttpClient.Builder()
                .addInterceptor(new UrlInterceptor())
                .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(new MemoryCookieJar())
                .build();
    }

    /**
     * Cookie store that lives as long as the process. A new cookie replaces the one with the same
     * name, domain and path; expired cookies are dropped when they are next looked up.
     */
    private static class MemoryCookieJar implements CookieJar {

        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
            for (Cookie newCookie : newCookies) {
                Iterator<Cookie> iterator = cookies.iterator();
                while (iterator.hasNext()) {
                    Cookie cookie = iterator.next();
                    if (cookie.name().equals(newCookie.name())
                            && cookie.domain().equals(newCookie.domain())
                            && cookie.path().equals(newCookie.path())) {
                        iterator.remove();
                    }
                }
                cookies.add(newCookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            long now = System.currentTimeMillis();
            List<Cookie> result = new ArrayList<>();
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                if (cookie.expiresAt() < now) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
