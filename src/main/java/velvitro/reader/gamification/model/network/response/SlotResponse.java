/*
 * Gson model for one ranking entry: a user string, its position and its score. It is Parcelable so
 * it can sit in PlatformResponse's slot list.
 */
package velvitro.reader.gamification.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SlotResponse implements Parcelable {

	@SerializedName("user")
	@Expose
	private String user;

	@SerializedName("position")
	@Expose
	private int position;

	@SerializedName("score")
	@Expose
	private int score;

	public SlotResponse(Parcel in) {
		user = in.readString();
		// Each number is preceded by a presence byte. A 0 byte means no int follows and the value
		// is 0.
		if (in.readByte() == 0) {
			position = 0;
		} else {
			position = in.readInt();
		}

		if (in.readByte() == 0)
			score = 0;
		else
			score = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user);
		// position and score use the same scheme. For example, position 3 and score 0 are written
		// as 1, 3, 0 and read back as 3 and 0.
		if (position == 0) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeInt(position);
		}

		if (score == 0) {
			dest.writeByte((byte) (0));
		} else {
			dest.writeByte((byte) (1));
			dest.writeInt(score);
		}
	}

	public static final Creator<SlotResponse> CREATOR = new Creator<SlotResponse>() {
		@Override
		public SlotResponse createFromParcel(Parcel in) {
			return new SlotResponse(in);
		}

		@Override
		public SlotResponse[] newArray(int size) {
			return new SlotResponse[size];
		}
	};
}
