/*
 * Gson model for the picture endpoint's pictureUrl, color and content strings, Parcelable so it
 * can travel in a Bundle.
 */
package velvitro.reader.gamification.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PictureResponse implements Parcelable {

	@SerializedName("pictureUrl")
	@Expose
	private String pictureUrl;

	@SerializedName("color")
	@Expose
	private String color;

	@SerializedName("content")
	@Expose
	private String content;

	/**
	 * Gson uses this no-arg constructor, so a field absent from the JSON stays an empty string
	 * rather than null.
	 */
	public PictureResponse() {
		pictureUrl = "";
		color = "";
		content = "";
	}

	public String getColor() {
		return color;
	}

	public String getContent() {
		// Only content is guarded here. The other getters can return null, for example after
		// reading a parcel that held a null string.
		if (content == null)
			return "";
		return content;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pictureUrl);
		dest.writeString(color);
		dest.writeString(content);
	}

	/**
	 * Reads the three strings in the order writeToParcel writes them.
	 */
	protected PictureResponse(Parcel in) {
		pictureUrl = in.readString();
		color = in.readString();
		content = in.readString();
	}

	public static final Creator<PictureResponse> CREATOR = new Creator<PictureResponse>() {
		@Override
		public PictureResponse createFromParcel(Parcel in) {
			return new PictureResponse(in);
		}

		@Override
		public PictureResponse[] newArray(int size) {
			return new PictureResponse[size];
		}
	};
}
