/*
 * Registers, locks and unlocks the device's user against the server, each as a blocking request
 * run on IMSSdk.mExecutorService. Every request sends usertype "0" and the device IMEI. After any
 * request reaches the response stage, its outcome is left in the shared static IMSSdk.RESULT_CODE.
 * signUp is the only method that saves the user name, in the default SharedPreferences under
 * "userName", and lockUser and unLockUser read it back from there. Until a sign-up has succeeded,
 * those two calls therefore send a null username.
 */
package cn.com.brivotia.mobile.android.user;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.base.BaseAction;
import cn.com.brivotia.mobile.android.net.JSONObjectCallable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>类说明：</b></p>
 * <p>此类主要用于注册，锁定，解锁用户</p>
 */
public class UserManager {
    /**
     * Locks the user whose name was stored by the last successful signUp; returns true only when
     * the server answers "000000".
     */
    public static boolean lockUser() {
        Map<String, String> param = new HashMap<>();
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(IMSSdk.mContext);
        // With no stored name, the map holds null for "username"; nothing here checks for that
        // before sending.
        param.put("username", sp.getString("userName", null));
        param.put("usertype", "0");
        param.put("imei", BaseAction.getIMEI(IMSSdk.mContext));
        JSONObjectCallable joc = new JSONObjectCallable(IMSSdk.PROTOCOL + "://" + IMSSdk.HOST
                + "/" + IMSSdk.APP_NAME + "/userinfo/lockUser.action", param );
        // Blocks until the request completes, so this static call takes as long as the network
        // round trip.
        Future future = IMSSdk.mExecutorService.submit(joc);
        try {
            JSONObject response = (JSONObject) future.get();
            IMSSdk.RESULT_CODE = response.getString("resultcode");
            if ( TextUtils.equals("000000", IMSSdk.RESULT_CODE) ) {
                return true;
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1009";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1008";
        }

        return false;
    }

    /**
     * Sends the user name and tattedcode to the getUserInfo endpoint; success also makes this name
     * the one used by later lock and unlock calls.
     */
    public static boolean signUp(String userName, String tattedCode) {
        Map<String, String> param = new HashMap<>();
        param.put("username", userName);
        param.put("tattedcode", tattedCode);
        param.put("usertype", "0");
        param.put("imei", BaseAction.getIMEI(IMSSdk.mContext));
        JSONObjectCallable joc = new JSONObjectCallable(IMSSdk.PROTOCOL + "://" + IMSSdk.HOST
                + "/" + IMSSdk.APP_NAME + "/userinfo/getUserInfo.action", param);
        Future future = IMSSdk.mExecutorService.submit(joc);
        try {
            JSONObject response = (JSONObject) future.get();
            IMSSdk.RESULT_CODE = response.getString("resultcode");
            if ( TextUtils.equals("000000", IMSSdk.RESULT_CODE) ) {
                // The name is saved only on success, so a failed sign-up keeps any earlier name;
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                PreferenceManager.getDefaultSharedPreferences(IMSSdk.mContext)
                        .edit().putString("userName", userName).apply();
                return true;
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1009";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1008";
        }

        return false;
    }

    /**
     * Same request shape as lockUser plus the locktrade value; like lockUser, it depends on a name
     * already saved by signUp.
     */
    public static boolean unLockUser(String lockTrade) {
        Map<String, String> param = new HashMap<>();
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(IMSSdk.mContext);
        param.put("username", sp.getString("userName", null));
        param.put("locktrade", lockTrade);
        param.put("usertype", "0");
        param.put("imei", BaseAction.getIMEI(IMSSdk.mContext));

        JSONObjectCallable joc = new JSONObjectCallable(IMSSdk.PROTOCOL + "://" + IMSSdk.HOST
                + "/" + IMSSdk.APP_NAME + "/userinfo/unlockUser.action", param);
        Future future = IMSSdk.mExecutorService.submit(joc);
        try {
            JSONObject response = (JSONObject) future.get();
            // The server's code is stored before the success check, so on false the caller can
            // read RESULT_CODE to learn the reason.
            IMSSdk.RESULT_CODE = response.getString("resultcode");
            if ( TextUtils.equals("000000", IMSSdk.RESULT_CODE) ) {
                return true;
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1009";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1008";
        }

        return false;
    }
}
