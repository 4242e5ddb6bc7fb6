/*
 * Keeps the signed-in user's profile as separate preference keys, with no in-memory copy. saveUser
 * writes every field and marks the session as logged in. reset overwrites the same keys with -1 or
 * "" and clears the flag. getUser and the single-field getters read the keys back, so a field
 * changed with a setter is seen by later getUser calls.
 */
package com.yc.aic.helper;

import android.text.TextUtils;

import com.yc.aic.model.User;
import com.yc.aic.utils.SpUtils;

/**
 * 用户信息帮助类
 */
public class UserHelper {
    public static boolean isLogin(){
        // The login flag is set only by saveUser and cleared only by reset; it defaults to false
        // when never written.
        return SpUtils.getInstance().getBoolean("IS_LOGIN", false);
    }
    /**
     * 获取当前登录的用户信息
     */
    public static User getUser() {
        // userType is saved by saveUser but is not copied into this object; read it with
        // getUserType.
        User user = new User();
        // Both ids read -1 when the user was never saved or after reset.
        user.userId =SpUtils.getInstance().getInt("USER_ID",-1);
        user.realUserId =SpUtils.getInstance().getInt("REAL_USER_ID",-1);
        user.name =SpUtils.getInstance().getString("NAME", "");
        user.sex =SpUtils.getInstance().getString( "SEX", "");
        user.phone = SpUtils.getInstance().getString("PHONE", "");
        user.idCardNumber =SpUtils.getInstance().getString("ID_CARD_NUMBER", "");
        user.etpsId =SpUtils.getInstance().getString( "ETPS_ID", "");
        user.operFlag =SpUtils.getInstance().getString( "OPER_FLAG", "");
        user.idValidDateBegin =SpUtils.getInstance().getString( "BEGIN_TIME", "");
        user.idValidDateEnd =SpUtils.getInstance().getString( "END_TIME", "");
        return user;
    }

    /**
     * Each call marks the session as logged in, whatever the field values are.
     */
    public static void saveUser(User user) {
        SpUtils.getInstance().putInt("USER_ID",user.userId);
        SpUtils.getInstance().putInt("REAL_USER_ID",user.realUserId);
        SpUtils.getInstance().putString("NAME",user.name);
        SpUtils.getInstance().putString( "SEX",user.sex);
        SpUtils.getInstance().putString("PHONE",user.phone);
        SpUtils.getInstance().putString("ID_CARD_NUMBER",user.idCardNumber);
        SpUtils.getInstance().putString("USER_TYPE",user.userType);
        SpUtils.getInstance().putString("ETPS_ID",user.etpsId);
        SpUtils.getInstance().putString( "OPER_FLAG",user.operFlag);
        SpUtils.getInstance().putString( "BEGIN_TIME",user.idValidDateBegin);
        // A null or empty end date is stored as "". Every other field is passed to storage exactly
        // as given.
        SpUtils.getInstance().putString( "END_TIME", TextUtils.isEmpty(user.idValidDateEnd)?"":user.idValidDateEnd);
        SpUtils.getInstance().putBoolean("IS_LOGIN",true);
    }


    public static void reset() {
        // Keys are overwritten rather than removed, with the same values the getters use as
        // defaults. After reset, getUser therefore returns the same values as for a user who never
        // signed in.
        SpUtils.getInstance().putInt("USER_ID",-1);
        SpUtils.getInstance().putInt("REAL_USER_ID",-1);
        SpUtils.getInstance().putString("NAME","");
        SpUtils.getInstance().putString( "SEX","");
        SpUtils.getInstance().putString("PHONE","");
        SpUtils.getInstance().putString("ID_CARD_NUMBER","");
        SpUtils.getInstance().putString("USER_TYPE","");
        SpUtils.getInstance().putString("ETPS_ID","");
        SpUtils.getInstance().putString( "BEGIN_TIME","");
        SpUtils.getInstance().putString( "OPER_FLAG","");
        SpUtils.getInstance().putString( "END_TIME","");
        SpUtils.getInstance().putBoolean("IS_LOGIN",false);
    }

    public static int getRealUserId(){
        // Reads the same key that getUser uses for realUserId.
        return SpUtils.getInstance().getInt("REAL_USER_ID",-1);
    }

    public static String getRealName(){
        return SpUtils.getInstance().getString("NAME", "");
    }

    public static void setRealName(String name){
        // Changes only the stored name. The login flag and other fields are left as they are.
        SpUtils.getInstance().putString("NAME",name);
    }

    public static void setBeginTime(String begin){
        SpUtils.getInstance().putString( "BEGIN_TIME",begin);
    }

    public static void setEndTime(String end){
        // Unlike saveUser, this does not turn null or empty into "" before storing.
        SpUtils.getInstance().putString( "END_TIME",end);
    }

    public static String getIdCardNumber(){
        return SpUtils.getInstance().getString("ID_CARD_NUMBER", "");
    }

    public static String getPhoneNumber(){
        return SpUtils.getInstance().getString("PHONE", "");
    }

    public static String getOperFlag(){
        return SpUtils.getInstance().getString("OPER_FLAG", "");
    }

    public static String getEtpsId(){
        return SpUtils.getInstance().getString("ETPS_ID", "");
    }

    public static String getUserType(){
        return SpUtils.getInstance().getString("USER_TYPE", "");
    }

    public static String getBeginTime(){
        return SpUtils.getInstance().getString("BEGIN_TIME", "");
    }

    public static String getEndTime(){
        return SpUtils.getInstance().getString("END_TIME", "");
    }
}
