/*
 * Plain stand-in for a device SDK: SenseTime silent liveness' detection settings
 * (com.sensetime.liveness.silent.type.LivenessDetectionConfiguration), written from the app's calls:
 * the fluent setters and the Parcelable intent extra.
 */
package com.sensetime.liveness.silent.type;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of one detection, passed to SilentLivenessActivity. Each setter returns this.
 */
public class LivenessDetectionConfiguration implements Parcelable {

    private float livenessThreshold;
    private int minDuration;
    private int minFrames;
    private boolean occlusionEnable;
    private boolean brownEnable;
    private boolean qualityEnable;
    private boolean blurryEnable;
    private float blurryThreshold;
    private boolean illuminationEnable;
    private float lowLightThreshold;
    private float highLightThreshold;
    private int detectTimeout;
    private float faceFarRate;
    private float faceCloseRate;
    private boolean eyeOpenEnable;
    private float eyeOpenThreshold;
    private boolean failToRebeginEnable;

    public LivenessDetectionConfiguration() {
    }

    protected LivenessDetectionConfiguration(Parcel in) {
        livenessThreshold = in.readFloat();
        minDuration = in.readInt();
        minFrames = in.readInt();
        occlusionEnable = in.readByte() != 0;
        brownEnable = in.readByte() != 0;
        qualityEnable = in.readByte() != 0;
        blurryEnable = in.readByte() != 0;
        blurryThreshold = in.readFloat();
        illuminationEnable = in.readByte() != 0;
        lowLightThreshold = in.readFloat();
        highLightThreshold = in.readFloat();
        detectTimeout = in.readInt();
        faceFarRate = in.readFloat();
        faceCloseRate = in.readFloat();
        eyeOpenEnable = in.readByte() != 0;
        eyeOpenThreshold = in.readFloat();
        failToRebeginEnable = in.readByte() != 0;
    }

    public static final Creator<LivenessDetectionConfiguration> CREATOR = new Creator<LivenessDetectionConfiguration>() {
        @Override
        public LivenessDetectionConfiguration createFromParcel(Parcel in) {
            return new LivenessDetectionConfiguration(in);
        }

        @Override
        public LivenessDetectionConfiguration[] newArray(int size) {
            return new LivenessDetectionConfiguration[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(livenessThreshold);
        dest.writeInt(minDuration);
        dest.writeInt(minFrames);
        dest.writeByte(occlusionEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(brownEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(qualityEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(blurryEnable ? (byte) 1 : (byte) 0);
        dest.writeFloat(blurryThreshold);
        dest.writeByte(illuminationEnable ? (byte) 1 : (byte) 0);
        dest.writeFloat(lowLightThreshold);
        dest.writeFloat(highLightThreshold);
        dest.writeInt(detectTimeout);
        dest.writeFloat(faceFarRate);
        dest.writeFloat(faceCloseRate);
        dest.writeByte(eyeOpenEnable ? (byte) 1 : (byte) 0);
        dest.writeFloat(eyeOpenThreshold);
        dest.writeByte(failToRebeginEnable ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LivenessDetectionConfiguration setLivenessThreshold(float livenessThreshold) {
        this.livenessThreshold = livenessThreshold;
        return this;
    }

    /**
     * Shortest time a detection takes, in milliseconds.
     */
    public LivenessDetectionConfiguration setMinDuration(int minDuration) {
        this.minDuration = minDuration;
        return this;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public LivenessDetectionConfiguration setMinFrames(int minFrames) {
        this.minFrames = minFrames;
        return this;
    }

    public LivenessDetectionConfiguration setOcclusionEnable(boolean occlusionEnable) {
        this.occlusionEnable = occlusionEnable;
        return this;
    }

    public LivenessDetectionConfiguration setBrownEnable(boolean brownEnable) {
        this.brownEnable = brownEnable;
        return this;
    }

    public LivenessDetectionConfiguration setQualityEnable(boolean qualityEnable) {
        this.qualityEnable = qualityEnable;
        return this;
    }

    public LivenessDetectionConfiguration setBlurryEnable(boolean blurryEnable) {
        this.blurryEnable = blurryEnable;
        return this;
    }

    public LivenessDetectionConfiguration setBlurryThreshold(float blurryThreshold) {
        this.blurryThreshold = blurryThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setIlluminationEnable(boolean illuminationEnable) {
        this.illuminationEnable = illuminationEnable;
        return this;
    }

    public LivenessDetectionConfiguration setLowLightThreshold(float lowLightThreshold) {
        this.lowLightThreshold = lowLightThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setHighLightThreshold(float highLightThreshold) {
        this.highLightThreshold = highLightThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setDetectTimeout(int detectTimeout) {
        this.detectTimeout = detectTimeout;
        return this;
    }

    public LivenessDetectionConfiguration setFaceFarRate(float faceFarRate) {
        this.faceFarRate = faceFarRate;
        return this;
    }

    public LivenessDetectionConfiguration setFaceCloseRate(float faceCloseRate) {
        this.faceCloseRate = faceCloseRate;
        return this;
    }

    public LivenessDetectionConfiguration setEyeOpenEnable(boolean eyeOpenEnable) {
        this.eyeOpenEnable = eyeOpenEnable;
        return this;
    }

    public LivenessDetectionConfiguration setEyeOpenThreshold(float eyeOpenThreshold) {
        this.eyeOpenThreshold = eyeOpenThreshold;
        return this;
    }

    public LivenessDetectionConfiguration setFailToRebeginEnable(boolean failToRebeginEnable) {
        this.failToRebeginEnable = failToRebeginEnable;
        return this;
    }
}
