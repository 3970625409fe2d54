/*
 * Name and url of a file attached to a record, built from the network response and passed between
 * components as a Parcelable. A null response leaves both values as empty strings. writeToParcel
 * and the Parcel constructor must keep the same order: name, then url.
 */
package velvitro.reader.record.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import network.RecordResponse;

public class AttachedResource implements Parcelable {
    private String name = "";
	private String url = "";

    public AttachedResource(RecordResponse.AttachedResourceResponse attachedResourceResponse) {
        setName(attachedResourceResponse != null ? attachedResourceResponse.getName() : "");
        setUrl(attachedResourceResponse != null ? attachedResourceResponse.getUrl() : "");
    }

	public String getUrl() {
		// A null url, whether from setUrl or from a parcel, reads as an empty string.
		return url == null ? "" : url;
	}
	
	public String getName() {
		return name;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setName(String name) {
		this.name = name;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them; swapping the two lines would swap name
        // and url on the receiving side.
        dest.writeString(this.name);
        dest.writeString(this.url);
    }

    protected AttachedResource(Parcel in) {
        this.name = in.readString();
        this.url = in.readString();
    }

    public static final Creator<AttachedResource> CREATOR = new Creator<AttachedResource>() {
        @Override
        public AttachedResource createFromParcel(Parcel source) {
            return new AttachedResource(source);
        }

        @Override
        public AttachedResource[] newArray(int size) {
            return new AttachedResource[size];
        }
    };
}
