/*
 * Stand-in for CheckVersionLib's update parameters (com.allenliu.versionchecklib.core.VersionParams),
 * written from the app's calls: the Parcelable extra "VERSION_PARAMS_KEY" and its public
 * isForceUpdate field.
 */
package com.allenliu.versionchecklib.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the update dialog shows and downloads. Made with the Builder and passed to
 * VersionDialogActivity as the extra VersionDialogActivity.VERSION_PARAMS_KEY.
 */
public class VersionParams implements Parcelable {

    /** URL of the new package. */
    public final String downloadUrl;
    /** Dialog title. */
    public final String title;
    /** Dialog text, usually the release notes. */
    public final String updateMsg;
    /** A forced update offers no cancel button. */
    public final boolean isForceUpdate;
    /** Version code of the new package, or a negative value when unknown. */
    public final int versionCode;

    private VersionParams(Builder builder) {
        this.downloadUrl = builder.downloadUrl;
        this.title = builder.title;
        this.updateMsg = builder.updateMsg;
        this.isForceUpdate = builder.forceUpdate;
        this.versionCode = builder.versionCode;
    }

    protected VersionParams(Parcel in) {
        downloadUrl = in.readString();
        title = in.readString();
        updateMsg = in.readString();
        isForceUpdate = in.readByte() != 0;
        versionCode = in.readInt();
    }

    public static final Creator<VersionParams> CREATOR = new Creator<VersionParams>() {
        @Override
        public VersionParams createFromParcel(Parcel in) {
            return new VersionParams(in);
        }

        @Override
        public VersionParams[] newArray(int size) {
            return new VersionParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeString(title);
        dest.writeString(updateMsg);
        dest.writeByte(isForceUpdate ? (byte) 1 : (byte) 0);
        dest.writeInt(versionCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Collects the values of a VersionParams; the version code starts as unknown (-1).
     */
    public static class Builder {
        private String downloadUrl;
        private String title;
        private String updateMsg;
        private boolean forceUpdate;
        private int versionCode = -1;

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            this.updateMsg = updateMsg;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public VersionParams build() {
            return new VersionParams(this);
        }
    }
}
