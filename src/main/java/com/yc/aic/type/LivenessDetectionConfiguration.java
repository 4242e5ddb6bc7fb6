/*
 * Parcelable holder of liveness detection settings: thresholds, a minimum duration, a minimum
 * frame count, a timeout, face distance rates, and on/off switches for the occlusion, quality,
 * brown, blurry, illumination, eye-open and restart-on-failure checks. Each field starts from its
 * public DEFAULT_ constant, and each setter returns this so calls can be chained. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order and with the same
 * types, and booleans travel as single bytes.
 */
package com.yc.aic.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances are mutable and have no synchronization; every setter changes the object in place.
 */
public final class LivenessDetectionConfiguration implements Parcelable {
    /*默认活体检测阈值*/
    public static final float DEFAULT_LIVENESS_THRESHOLD = 0.88f;
    /*默认模糊阈值*/
    public static final float DEFAULT_BLURRY_THRESHOLD = 1.4f;
    /*默认低光阈值*/
    public static final float DEFAULT_LOW_LIGHT_THRESHOLD = 1.899f;
    /*默认强光阈值*/
    public static final float DEFAULT_HIGH_LIGHT_THRESHOLD = 4.997f;
    /*默认睁眼阈值*/
    public static final float DEFAULT_EYE_OPEN_THRESHOLD = 0.47f;
    /*默认人脸过远比率*/
    public static final float DEFAULT_FACE_FAR_RATE = 0.4f;
    /*默认人脸过近比率*/
    public static final float DEFAULT_FAR_CLOSE_RATE = 0.8f;
    /*默认最小活体检测时间*/
    public static final int DEFAULT_MIN_DURATION = 0;
    /*默认最小活体检测帧数*/
    public static final int DEFAULT_MIN_FRAMES = 4;
    /*默认是否需要遮挡检测*/
    public static final boolean DEFAULT_OCCLUSION_ABILITY = true;
    /*默认是否进行女性棕黄色检测*/
    public static final boolean DEFAULT_BROWN_ABILITY = false;
    /*默认是否进行照片质量检测*/
    public static final boolean DEFAULT_WHOLE_QUALITY_ABILITY = false;
    /*默认是否进行模糊检测*/
    public static final boolean DEFAULT_BLURRY_ABILITY = false;
    /*默认是否进行光照检测*/
    public static final boolean DEFAULT_ILLUMINATION_ABILITY = false;
    /*默认最大检测时间*/
    public static final int DEFAULT_TIME_OUT_LIMIT = 10;
    /*默认睁眼检测开关*/
    public static final boolean DEFAULT_EYE_OPEN_ABILITY = false;
    /*默认失败后重新开始开关*/
    public static final boolean DEFAULT_REBEGIN_SETTING = false;

    /*最小检测时间*/
    private int mMinDuration = DEFAULT_MIN_DURATION;
    /*最小检测帧数*/
    private int mMinFrames = DEFAULT_MIN_FRAMES;
    /*活体检测阈值*/
    private float mLivenessThreshold = DEFAULT_LIVENESS_THRESHOLD;
    /*遮挡检测开关*/
    private boolean mOcclusionEnable = DEFAULT_OCCLUSION_ABILITY;
    /*照片质量检测开关*/
    private boolean mQualityEnable = DEFAULT_WHOLE_QUALITY_ABILITY;
    /*照片女性棕黄色人种开关*/
    private boolean mBrownEnable = DEFAULT_BROWN_ABILITY;
    /*模糊检测开关*/
    private boolean mBlurryEnable = DEFAULT_BLURRY_ABILITY;
    /*模糊检测阈值*/
    private float mBlurryThreshold = DEFAULT_BLURRY_THRESHOLD;
    /*光照检测开关*/
    private boolean mIlluminationEnable = DEFAULT_ILLUMINATION_ABILITY;
    /*光照检测过暗阈值*/
    private float mLowLightThreshold = DEFAULT_LOW_LIGHT_THRESHOLD;
    /*光照检测过亮阈值*/
    private float mHighLightThreshold = DEFAULT_HIGH_LIGHT_THRESHOLD;
    /*活体检测时间限制*/
    private int mDetectTimeout = DEFAULT_TIME_OUT_LIMIT;
    /*过远阈值*/
    private float mFaceFarRate = DEFAULT_FACE_FAR_RATE;
    /*过近阈值*/
    private float mFaceCloseRate = DEFAULT_FAR_CLOSE_RATE;
    /*睁眼检测开关*/
    private boolean mEyeOpenEnable = DEFAULT_EYE_OPEN_ABILITY;
    /*睁眼阈值*/
    private float mEyeOpenThreshold = DEFAULT_EYE_OPEN_THRESHOLD;
    /*失败后重新开始检测开关*/
    private boolean mFailToRebeginEnable = DEFAULT_REBEGIN_SETTING;

    /**
     * Leaves each field at its DEFAULT_ value; callers adjust it through the chained setters.
     */
    public LivenessDetectionConfiguration() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering one side without the other would shift every later value into the wrong
     * field.
     */
    protected LivenessDetectionConfiguration(Parcel in) {
        mMinDuration = in.readInt();
        mMinFrames = in.readInt();
        mLivenessThreshold = in.readFloat();
        // A byte is read back as true when it is non-zero, which matches the 1 or 0 that
        // writeToParcel writes.
        mOcclusionEnable = in.readByte() != 0;
        // In the parcel, brown comes before quality, the reverse of the field declarations; only
        // the agreement between the two parcel methods matters, not declaration order.
        mBrownEnable = in.readByte() != 0;
        mQualityEnable = in.readByte() != 0;
        mBlurryEnable = in.readByte() != 0;
        // Each typed read here must match the write at the same position, so this float follows
        // the four switch bytes.
        mBlurryThreshold = in.readFloat();
        mIlluminationEnable = in.readByte() != 0;
        mLowLightThreshold = in.readFloat();
        mHighLightThreshold = in.readFloat();
        mDetectTimeout = in.readInt();
        mFaceFarRate = in.readFloat();
        mFaceCloseRate = in.readFloat();
        mEyeOpenEnable = in.readByte() != 0;
        mEyeOpenThreshold = in.readFloat();
        mFailToRebeginEnable = in.readByte() != 0;
    }

    /**
     * Android reads this static CREATOR field to rebuild instances when they are unparcelled.
     */
    public static final Parcelable.Creator<LivenessDetectionConfiguration> CREATOR = new Parcelable.Creator<LivenessDetectionConfiguration>() {
        @Override
        public LivenessDetectionConfiguration createFromParcel(Parcel source) {
            return new LivenessDetectionConfiguration(source);
        }

        @Override
        public LivenessDetectionConfiguration[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new LivenessDetectionConfiguration[size];
        }
    };

    public int getMinDuration() {
        return mMinDuration;
    }

    /**
     * Like every setter here, it stores the value without a range check and returns this, e.g. new
     * LivenessDetectionConfiguration().setMinFrames(6).setDetectTimeout(15) changes two fields and
     * keeps all the other defaults.
     */
    public LivenessDetectionConfiguration setMinDuration(int minDuration) {
        this.mMinDuration = minDuration;
        return this;
    }

    public int getMinFrames() {
        return mMinFrames;
    }

    public LivenessDetectionConfiguration setMinFrames(int minFrames) {
        this.mMinFrames = minFrames;
        return this;
    }

    public boolean isOcclusionEnable() {
        return mOcclusionEnable;
    }

    /**
     * Occlusion is the only switch that defaults to true; every other switch defaults to false.
     */
    public LivenessDetectionConfiguration setOcclusionEnable(boolean occlusionEnable) {
        this.mOcclusionEnable = occlusionEnable;
        return this;
    }

    public boolean isFailToRebeginEnable() {
        return mFailToRebeginEnable;
    }

    /**
     * This switch is written last in the parcel and read last in the Parcel constructor.
     */
    public LivenessDetectionConfiguration setFailToRebeginEnable(boolean failToRebeginEnable) {
        this.mFailToRebeginEnable = failToRebeginEnable;
        return this;
    }

    public float getLivenessThreshold() {
        return mLivenessThreshold;
    }

    public LivenessDetectionConfiguration setLivenessThreshold(float livenessThreshold) {
        this.mLivenessThreshold = livenessThreshold;
        return this;
    }

    public boolean isBrownEnable() {
        return mBrownEnable;
    }

    public LivenessDetectionConfiguration setBrownEnable(boolean brownEnable) {
        this.mBrownEnable = brownEnable;
        return this;
    }

    public boolean isQualityEnable() {
        return mQualityEnable;
    }

    public LivenessDetectionConfiguration setQualityEnable(boolean qualityEnable) {
        this.mQualityEnable = qualityEnable;
        return this;
    }

    public boolean isBlurryEnable() {
        return mBlurryEnable;
    }

    public LivenessDetectionConfiguration setBlurryEnable(boolean blurryEnable) {
        this.mBlurryEnable = blurryEnable;
        return this;
    }

    public float getBlurryThreshold() {
        return mBlurryThreshold;
    }

    /**
     * The blurry threshold is stored and parcelled whatever the blurry switch is set to.
     */
    public LivenessDetectionConfiguration setBlurryThreshold(float blurryThreshold) {
        this.mBlurryThreshold = blurryThreshold;
        return this;
    }

    public boolean isIlluminationEnable() {
        return mIlluminationEnable;
    }

    public LivenessDetectionConfiguration setIlluminationEnable(boolean illuminationEnable) {
        this.mIlluminationEnable = illuminationEnable;
        return this;
    }

    public float getLowLightThreshold() {
        return mLowLightThreshold;
    }

    /**
     * Nothing keeps the low-light value below the high-light value; with the defaults of 1.899 and
     * 4.997 the low value is the smaller one.
     */
    public LivenessDetectionConfiguration setLowLightThreshold(float lowLightThreshold) {
        this.mLowLightThreshold = lowLightThreshold;
        return this;
    }

    public float getHighLightThreshold() {
        return mHighLightThreshold;
    }

    public LivenessDetectionConfiguration setHighLightThreshold(float highLightThreshold) {
        this.mHighLightThreshold = highLightThreshold;
        return this;
    }

    public int getDetectTimeout() {
        return mDetectTimeout;
    }

    /**
     * Defaults to 10 from DEFAULT_TIME_OUT_LIMIT and is written as an int.
     */
    public LivenessDetectionConfiguration setDetectTimeout(int detectTimeout) {
        this.mDetectTimeout = detectTimeout;
        return this;
    }

    public float getFaceFarRate() {
        return mFaceFarRate;
    }

    /**
     * Nothing ties the far rate to the close rate; they default to 0.4 and 0.8.
     */
    public LivenessDetectionConfiguration setFaceFarRate(float faceFarRate) {
        this.mFaceFarRate = faceFarRate;
        return this;
    }

    /**
     * Starts from DEFAULT_FAR_CLOSE_RATE, which is 0.8.
     */
    public float getFaceCloseRate() {
        return mFaceCloseRate;
    }

    public LivenessDetectionConfiguration setFaceCloseRate(float faceCloseRate) {
        this.mFaceCloseRate = faceCloseRate;
        return this;
    }

    public boolean isEyeOpenEnable() {
        return mEyeOpenEnable;
    }

    public LivenessDetectionConfiguration setEyeOpenEnable(boolean eyeOpenEnable) {
        this.mEyeOpenEnable = eyeOpenEnable;
        return this;
    }

    public float getEyeOpenThreshold() {
        return mEyeOpenThreshold;
    }

    /**
     * Kept and parcelled even when eye-open checking is off.
     */
    public LivenessDetectionConfiguration setEyeOpenThreshold(float eyeOpenThreshold) {
        this.mEyeOpenThreshold = eyeOpenThreshold;
        return this;
    }

    /**
     * Writes 17 values: ints, floats, and booleans as the bytes 1 or 0. A new field has to be
     * added here and in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mMinDuration);
        dest.writeInt(this.mMinFrames);
        dest.writeFloat(this.mLivenessThreshold);
        dest.writeByte(this.mOcclusionEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mBrownEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mQualityEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mBlurryEnable ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mBlurryThreshold);
        dest.writeByte(this.mIlluminationEnable ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mLowLightThreshold);
        dest.writeFloat(this.mHighLightThreshold);
        dest.writeInt(this.mDetectTimeout);
        dest.writeFloat(this.mFaceFarRate);
        dest.writeFloat(this.mFaceCloseRate);
        dest.writeByte(this.mEyeOpenEnable ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.mEyeOpenThreshold);
        dest.writeByte(this.mFailToRebeginEnable ? (byte) 1 : (byte) 0);
    }


    @Override
    public String toString() {
        // Builds a one-line dump of all 17 fields under their member names, e.g. a default
        // instance begins LivenessDetectionConfiguration{mMinDuration=0, mMinFrames=4,
        // mLivenessThreshold=0.88.
        return "LivenessDetectionConfiguration{" +
                "mMinDuration=" + mMinDuration +
                ", mMinFrames=" + mMinFrames +
                ", mLivenessThreshold=" + mLivenessThreshold +
                ", mOcclusionEnable=" + mOcclusionEnable +
                ", mBrownEnable=" + mBrownEnable +
                ", mQualityEnable=" + mQualityEnable +
                ", mBlurryEnable=" + mBlurryEnable +
                ", mBlurryThreshold=" + mBlurryThreshold +
                ", mIlluminationEnable=" + mIlluminationEnable +
                ", mLowLightThreshold=" + mLowLightThreshold +
                ", mHighLightThreshold=" + mHighLightThreshold +
                ", mDetectTimeout=" + mDetectTimeout +
                ", mFaceFarRate=" + mFaceFarRate +
                ", mFaceCloseRate=" + mFaceCloseRate +
                ", mEyeOpenEnable=" + mEyeOpenEnable +
                ", mEyeOpenThreshold=" + mEyeOpenThreshold +
                ", mFailToRebeginEnable=" + mFailToRebeginEnable +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }
}
