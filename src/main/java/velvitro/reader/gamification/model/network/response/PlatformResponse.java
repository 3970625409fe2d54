/*
 * Gson model for one ranking table: a client code, the list of ranked slots and a user total. It
 * is Parcelable so RankingResponse can nest it. The parcel holds clientCode, then the slot list,
 * then totalUsers behind a presence byte. The center field is not part of the parcel.
 */
package velvitro.reader.gamification.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlatformResponse implements Parcelable {

	@SerializedName("clientCode")
	@Expose
	private String clientCode;

	@SerializedName("slots")
	@Expose
	private List<SlotResponse> slots;

	@SerializedName("totalUsers")
	@Expose
	private int totalUsers;

	@SerializedName("center")
	@Expose
	private Object center;

	protected PlatformResponse(Parcel in) {
		clientCode = in.readString();
		slots = new ArrayList<>();
		// Slots are read with SlotResponse's class loader so readList can rebuild them as
		// SlotResponse objects.
		in.readList(slots, SlotResponse.class.getClassLoader());
		// A 0 byte means no int follows and gives 0. A 1 byte is followed by the count.
		if (in.readByte() == 0)
			totalUsers = 0;
		else
			totalUsers = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(clientCode);
		dest.writeList(slots);
		// Zero is written as a single 0 byte, and any other value as 1 followed by the int. For
		// example, 42 becomes byte 1 then int 42, and the reader restores both cases to the same
		// value.
		if (totalUsers == 0) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeInt(totalUsers);
		}
	}

	public static final Creator<PlatformResponse> CREATOR = new Creator<PlatformResponse>() {
		@Override
		public PlatformResponse createFromParcel(Parcel in) {
			return new PlatformResponse(in);
		}

		@Override
		public PlatformResponse[] newArray(int size) {
			return new PlatformResponse[size];
		}
	};
}
