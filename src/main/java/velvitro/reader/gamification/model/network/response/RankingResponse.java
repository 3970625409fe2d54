/*
 * Gson model for the ranking endpoint: all-time and monthly tables for the platform and for the
 * center, plus a map keyed by user. It is Parcelable so it can be passed between screens, and each
 * table is a nested PlatformResponse.
 */
package velvitro.reader.gamification.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RankingResponse implements Parcelable {

	@SerializedName("platformAlltime")
	@Expose
	private PlatformResponse platformAlltime;

	@SerializedName("platformMonth")
	@Expose
	private PlatformResponse platformMonth;

	@SerializedName("centerAlltime")
	@Expose
	private PlatformResponse centerAlltime;

	@SerializedName("centerMonth")
	@Expose
	private PlatformResponse centerMonth;

	@SerializedName("usersMap")
	@Expose
	private HashMap<String, String> usersMap;

	/**
	 * Reads the four tables and then the map in the order writeToParcel writes them.
	 * readParcelable returns null where null was written.
	 */
	protected RankingResponse(Parcel in) {
		platformAlltime = in.readParcelable(PlatformResponse.class.getClassLoader());
		platformMonth = in.readParcelable(PlatformResponse.class.getClassLoader());
		centerAlltime = in.readParcelable(PlatformResponse.class.getClassLoader());
		centerMonth = in.readParcelable(PlatformResponse.class.getClassLoader());
		// The map is written with Java serialization, so it comes back as a raw HashMap and is
		// cast without checking its entries.
		usersMap = (HashMap) in.readSerializable();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records each table's class name before its data, which lets
		// readParcelable rebuild it with the given class loader.
		dest.writeParcelable(platformAlltime, flags);
		dest.writeParcelable(platformMonth, flags);
		dest.writeParcelable(centerAlltime, flags);
		dest.writeParcelable(centerMonth, flags);
		dest.writeSerializable(usersMap);
	}

	public static final Creator<RankingResponse> CREATOR = new Creator<RankingResponse>() {
		@Override
		public RankingResponse createFromParcel(Parcel in) {
			return new RankingResponse(in);
		}

		@Override
		public RankingResponse[] newArray(int size) {
			return new RankingResponse[size];
		}
	};
}
