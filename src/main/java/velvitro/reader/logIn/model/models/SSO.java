/*
 * Holds a sign-on type and URL for a library, read by Gson from JSON and carried inside
 * ClientLibrary's parcel.
 */
package velvitro.reader.logIn.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SSO implements Parcelable {
    @SerializedName("type")
    public String type = "";

    @SerializedName("url")
    public String url = "";

    /**
     * Set only through setCustom, as setCustomSIR does. It is not written to the parcel, so an SSO
     * rebuilt from a Parcel has custom false.
     */
    private boolean custom = false;

    public SSO() {
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes type and then url, the same order in which the Parcel constructor reads them
        // back.
        dest.writeString(this.type);
        dest.writeString(this.url);
    }

    protected SSO(Parcel in) {
        this.type = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<SSO> CREATOR = new Parcelable.Creator<SSO>() {
        @Override
        public SSO createFromParcel(Parcel source) {
            return new SSO(source);
        }

        @Override
        public SSO[] newArray(int size) {
            return new SSO[size];
        }
    };
}
