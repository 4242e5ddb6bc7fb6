/*
 * Keeps a set of numeric and on/off settings, such as thresholds, durations, frame counts, rates
 * and feature switches, in the app's default shared preferences under one key each. init must run
 * once before any getter or setter, because every accessor dereferences the static mPreferences
 * that it sets. Getters return a fixed default when their key has never been written. Setters
 * store the value as given, with no range checks, through apply().
 */
package com.yc.aic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 配置文件读写
 */
public final class PreferenceUtil {


    /**
     * The string values are the stored key names; changing one orphans values already saved under
     * the old name, and the getter then falls back to its default.
     */
    private static final String KEY_QUALITY_DETECT_ABILITY = "key_quality_detect_ability";
    private static final String KEY_LIVENESS_THRESHOLD = "key_liveness_threshold";
    private static final String KEY_PASS_CONDITION_MIN_DURATION = "key_min_duration";
    private static final String KEY_PASS_CONDITION_MIN_FRAME_NUM = "key_min_frame_num";
    private static final String KEY_OCCLUSION_ABILITY = "key_occlusion_ability";
    private static final String KEY_BROWN_OCCLUSION = "key_brown_occlusion";
    private static final String KEY_BLURRY_FILTER_ABILITY = "key_blurry_filter_ability";
    private static final String KEY_BLURRY_FILTER_THRESHOLD = "key_blurry_filter_threshold";
    private static final String KEY_ILLUMINATION_FILTER_ABILITY = "key_illumination_filter_ability";
    private static final String KEY_LOW_LIGHT_THRESHOLD = "key_low_light_threshold";
    private static final String KEY_HIGH_LIGHT_THRESHOLD = "key_high_light_threshold";
    private static final String KEY_EYE_OPEN_ABILITY = "key_eye_open_ability";
    private static final String KEY_EYE_OPEN_THRESHOLD = "key_eye_open_threshold";
    private static final String KEY_DETECT_TIMEOUT_LIMIT = "key_detect_timeout_limit";
    private static final String KEY_FACE_CLOSE_RATE = "key_face_close_rate";
    private static final String KEY_FACE_FAR_RATE = "key_face_far_rate";
    private static final String KEY_FAIL_THEN_REBEGIN = "key_fail_then_rebegin";
    /**
     * Set by init and read by every accessor; calling any of them before init throws
     * NullPointerException.
     */
    private static SharedPreferences mPreferences;

    public static void init(Context context) {
        // Rejecting null here gives a clear message instead of a failure inside PreferenceManager.
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }
        // These keys share the default preferences file with anything else in the app that uses
        // it, so their names must not clash.
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 视频模式通过条件最小通过时长
     */
    public static int getMinDuration() {
        // If this key holds a value of another type, getInt throws ClassCastException instead of
        // returning the default.
        return mPreferences.getInt(KEY_PASS_CONDITION_MIN_DURATION, 0);
    }

    public static void setMinDuration(final int duration) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getMinDuration already sees the new value.
        mPreferences.edit().putInt(KEY_PASS_CONDITION_MIN_DURATION, duration).apply();
    }

    /**
     * 视频模式通过条件最小通过帧数
     */
    public static int getMinFrameNumbers() {
        return mPreferences.getInt(KEY_PASS_CONDITION_MIN_FRAME_NUM, 4);
    }

    public static void setMinFrameNumbers(final int frameNumbers) {
        mPreferences.edit().putInt(KEY_PASS_CONDITION_MIN_FRAME_NUM, frameNumbers).apply();
    }

    /**
     * 活体检测阈值
     */
    public static float getLivenessThreshold() {
        // Float settings must be written with putFloat, as the matching setter does, or getFloat
        // throws ClassCastException.
        return mPreferences.getFloat(KEY_LIVENESS_THRESHOLD, 0.88F);
    }

    public static void setLivenessThreshold(final float threshold) {
        mPreferences.edit().putFloat(KEY_LIVENESS_THRESHOLD, threshold).apply();
    }

    /**
     * 遮挡检测
     */
    public static boolean isOcclusionEnable() {
        // This is the only switch here whose default is true; every other on/off setting defaults
        // to false.
        return mPreferences.getBoolean(KEY_OCCLUSION_ABILITY, true);
    }

    public static void setOcclusionEnable(final boolean enable) {
        mPreferences.edit().putBoolean(KEY_OCCLUSION_ABILITY, enable).apply();
    }

    /**
     * 是否过滤棕色保护套遮挡
     */
    public static boolean isBrownOcclusionEnable() {
        return mPreferences.getBoolean(KEY_BROWN_OCCLUSION, false);
    }

    public static void setBrownOcclusionEnable(final boolean enable) {
        mPreferences.edit().putBoolean(KEY_BROWN_OCCLUSION, enable).apply();
    }

    /**
     * 模糊检测
     */
    public static boolean isBlurryFilterEnable() {
        return mPreferences.getBoolean(KEY_BLURRY_FILTER_ABILITY, false);
    }

    public static void setBlurryFilterEnable(final boolean enable) {
        mPreferences.edit().putBoolean(KEY_BLURRY_FILTER_ABILITY, enable).apply();
    }

    /**
     * 模糊检测阈值
     */
    public static float getBlurryFilterThreshold() {
        return mPreferences.getFloat(KEY_BLURRY_FILTER_THRESHOLD, 1.4F);
    }

    public static void setBlurryFilterThreshold(final float threshold) {
        mPreferences.edit().putFloat(KEY_BLURRY_FILTER_THRESHOLD, threshold).apply();
    }

    /**
     * 是否进行光照检测
     */
    public static void setIlluminationFilterEnable(final boolean enable) {
        // Shares its key with isIlluminationFilter below.
        mPreferences.edit().putBoolean(KEY_ILLUMINATION_FILTER_ABILITY, enable).apply();
    }

    public static boolean isIlluminationFilter() {
        return mPreferences.getBoolean(KEY_ILLUMINATION_FILTER_ABILITY, false);
    }

    /**
     * 光照阈值（低）
     */
    public static float getLowLightThreshold() {
        return mPreferences.getFloat(KEY_LOW_LIGHT_THRESHOLD, 1.899F);
    }

    /**
     * Nothing keeps the low threshold below the high one; each setter accepts any value.
     */
    public static void setLowLightThreshold(final float threshold) {
        mPreferences.edit().putFloat(KEY_LOW_LIGHT_THRESHOLD, threshold).apply();
    }

    /**
     * 光照阈值(高)
     */
    public static float getHighLightThreshold() {
        return mPreferences.getFloat(KEY_HIGH_LIGHT_THRESHOLD, 4.997F);
    }

    public static void setHighLightThreshold(final float threshold) {
        mPreferences.edit().putFloat(KEY_HIGH_LIGHT_THRESHOLD, threshold).apply();
    }

    /**
     * 检测超时限制
     */
    public static int getDetectTimeoutLimit() {
        return mPreferences.getInt(KEY_DETECT_TIMEOUT_LIMIT, 10);
    }

    public static void setDetectTimeoutLimit(final int limit) {
        // Zero or negative limits are stored as given.
        mPreferences.edit().putInt(KEY_DETECT_TIMEOUT_LIMIT, limit).apply();
    }

    /**
     * 框内的面部过大
     */
    public static float getFaceCloseRate() {
        return mPreferences.getFloat(KEY_FACE_CLOSE_RATE, 0.8F);
    }

    public static void setFaceCloseRate(final float rate) {
        // The defaults put the close rate (0.8) above the far rate (0.4), but the setters do not
        // keep that order.
        mPreferences.edit().putFloat(KEY_FACE_CLOSE_RATE, rate).apply();
    }

    /**
     * 框内的面部过小
     */
    public static float getFaceFarRate() {
        return mPreferences.getFloat(KEY_FACE_FAR_RATE, 0.4F);
    }

    public static void setFaceFarRate(final float rate) {
        mPreferences.edit().putFloat(KEY_FACE_FAR_RATE, rate).apply();
    }

    /**
     * 是否开启睁闭眼检测
     */
    public static void setEyeOpenAbility(final boolean enable) {
        // Shares its key with isEyeOpenEnable below.
        mPreferences.edit().putBoolean(KEY_EYE_OPEN_ABILITY, enable).apply();
    }

    public static boolean isEyeOpenEnable() {
        return mPreferences.getBoolean(KEY_EYE_OPEN_ABILITY, false);
    }

    /**
     * 睁闭眼阈值
     */
    public static float getEyeOpenThreshold() {
        return mPreferences.getFloat(KEY_EYE_OPEN_THRESHOLD, 0.47F);
    }


    public static void setEyeOpenThreshold(final float threshold) {
        mPreferences.edit().putFloat(KEY_EYE_OPEN_THRESHOLD, threshold).apply();
    }

    /**
     * 是否开启质量检测
     */
    public static boolean isQualityDetectEnable() {
        return mPreferences.getBoolean(KEY_QUALITY_DETECT_ABILITY, false);
    }

    public static void setQualityDetectEnable(final boolean enable) {
        mPreferences.edit().putBoolean(KEY_QUALITY_DETECT_ABILITY, enable).apply();
    }

    /**
     * 是否开启重开检测
     */
    public static boolean isRebeginEnable() {
        return mPreferences.getBoolean(KEY_FAIL_THEN_REBEGIN, false);
    }

    public static void setRebeginEnable(final boolean enable) {
        mPreferences.edit().putBoolean(KEY_FAIL_THEN_REBEGIN, enable).apply();
    }

}
