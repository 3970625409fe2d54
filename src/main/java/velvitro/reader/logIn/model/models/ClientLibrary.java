/*
 * Describes a client library as Gson reads it from JSON and as Android passes it between
 * components in a Parcel. The sso field drives the sign-on checks. setCustomSIR installs a custom
 * SSO of type "SIR" with the given URL, while resetSSO and removeCustomSIR both set it to null.
 * writeToParcel and the Parcel constructor must keep the same field order, or values land in the
 * wrong fields.
 */
package velvitro.reader.logIn.model.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClientLibrary implements Parcelable {

    @SerializedName("id") public String id = "";
    @SerializedName("clientId") public String clientId = "";

    @SerializedName("name") public String name = "";

    @SerializedName("url") public String url = "";

    @SerializedName("country") public String country = "";

    /**
     * Null by default, unlike the string fields; writeStringArray and createStringArray both carry
     * a null array.
     */
    @SerializedName("appsId") public String[] appsId = null;

    @SerializedName("favicon") public String favicon = "";

    /**
     * The JSON key "logo_carnet" differs from the field name.
     */
    @SerializedName("logo_carnet") public String logoLicense = "";

    @SerializedName("logo") public String logo = "";

    @SerializedName("sso")
    public SSO sso;

    /**
     * Starts with an empty SSO, so both isSSO and isCustomSSO are false for a new object.
     */
    public ClientLibrary() {
        sso = new SSO();
    }

    public String[] getAppsId() {
        return appsId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCountry() {
        return country;
    }

    public String getFavicon() {
        return favicon;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoLicense() {
        return logoLicense;
    }

    public String getName() {
        return name;
    }

    public SSO getSso() {
        return sso;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCustomSSO() {
        return sso != null && sso.isCustom();
    }

    /**
     * Example: an SSO whose type is "SIR" gives true; a type of "" gives false, and so does a null
     * sso.
     */
    public boolean isSSO() {
        return sso != null && !sso.type.isEmpty();
    }

    /**
     * Only clientId and url are required; id, name and the other fields may be empty.
     */
    public boolean isValid() {
        return !clientId.isEmpty() && !url.isEmpty();
    }

    public void removeCustomSIR() {
        this.sso = null;
    }

    public void resetSSO() {
        this.sso = null;
    }

    /**
     * Builds a new SSO instead of editing the current one, so any object that still holds the old
     * SSO does not change.
     */
    public void setCustomSIR(String url) {
        SSO sso = new SSO();
        sso.setType("SIR");
        sso.setUrl(url);
        sso.setCustom(true);

        this.sso = sso;
    }

    protected ClientLibrary(Parcel in) {
        this.id = in.readString();
        this.clientId = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.country = in.readString();
        this.appsId = in.createStringArray();
        this.favicon = in.readString();
        this.logoLicense = in.readString();
        this.logo = in.readString();
        // The SSO class loader is passed so the nested parcelable can be rebuilt.
        this.sso = in.readParcelable(SSO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.clientId);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.country);
        dest.writeStringArray(this.appsId);
        dest.writeString(this.favicon);
        dest.writeString(this.logoLicense);
        dest.writeString(this.logo);
        dest.writeParcelable(this.sso, flags);
    }

    /**
     * Android uses this creator to rebuild ClientLibrary objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ClientLibrary> CREATOR = new Parcelable.Creator<ClientLibrary>() {
        @Override
        public ClientLibrary createFromParcel(Parcel source) {
            return new ClientLibrary(source);
        }

        @Override
        public ClientLibrary[] newArray(int size) {
            return new ClientLibrary[size];
        }
    };
}
