/*
 * Holds one banner as read from JSON by Gson and passes it between Android components as a
 * Parcelable. @SerializedName maps each field to its JSON key. writeToParcel and the protected
 * constructor must handle the same fields in the same order: id, hostId, ordering, title, content,
 * url, image, align.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.Expose;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;


public class BannersResponse implements Parcelable {

    /**
     * Android calls this creator to rebuild banners from a Parcel, one at a time or as an array of
     * the given size.
     */
    public static final Parcelable.Creator<BannersResponse> CREATOR = new Creator<BannersResponse>() {
        @Override
        public BannersResponse createFromParcel(Parcel source) {
            return new BannersResponse(source);
        }

        @Override
        public BannersResponse[] newArray(int size) {
            return new BannersResponse[size];
        }
    };

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("hostId")
    private int hostId;

    @Expose
    @SerializedName("ordering")
    private int ordering;

    /**
     * Gson builds objects through the no-arg constructor, so title and content stay "" when their
     * keys are missing from the JSON.
     */
    @Expose
    @SerializedName("title")
    private String title = "";

    @Expose
    @SerializedName("content")
    private String content = "";

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("align")
    private String align;

    /**
     * Required for Gson, so that the field initializers above take effect.
     */
    public BannersResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BannersResponse{" +
                "id='" + id + '\'' +
                ", hostId=" + hostId +
                ", ordering=" + ordering +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", align='" + align + '\'' +
                '}';
    }


    /**
     * Strings and ints are written one after another with no field tags, so only the order
     * identifies each value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.hostId);
        dest.writeInt(this.ordering);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.image);
        dest.writeString(this.align);
    }

    /**
     * Reads in exactly the write order; swapping the two readInt calls, for example, would put
     * ordering into hostId without any error.
     */
    protected BannersResponse(Parcel in) {
        this.id = in.readString();
        this.hostId = in.readInt();
        this.ordering = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.image = in.readString();
        this.align = in.readString();

    }
}
