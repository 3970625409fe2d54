/*
 * Gson model for one badge from the badges endpoint, made Parcelable so it can be passed in a
 * Bundle or Intent. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. Adding, removing or reordering a field on one side only shifts every later value.
 */
package velvitro.reader.gamification.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BadgeResponse implements Parcelable {

   @SerializedName("id")
   @Expose
   private int id;

   @SerializedName("category")
   @Expose
   private int category;

   @SerializedName("title")
   @Expose
   private String title;

   @SerializedName("description")
   @Expose
   private String description;

   @SerializedName("iconPng")
   @Expose
   private String iconPng;

   @SerializedName("iconSvg")
   @Expose
   private String iconSvg;

   /**
    * Declared Integer rather than int so it can hold null. The other numeric fields default to 0.
    */
   @SerializedName("timesWon")
   @Expose
   private Integer timesWon;

   @SerializedName("progress")
   @Expose
   private int progress;

   @SerializedName("goal")
   @Expose
   private int goal;

   public BadgeResponse() {
   }

   protected BadgeResponse(Parcel in) {
      id = in.readInt();
      category = in.readInt();
      title = in.readString();
      description = in.readString();
      iconPng = in.readString();
      iconSvg = in.readString();
      // readValue mirrors writeValue, which records a type tag before the value, so a null
      // survives the round trip.
      timesWon = (Integer) in.readValue(Integer.class.getClassLoader());
      progress = in.readInt();
      goal = in.readInt();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(id);
      dest.writeInt(category);
      dest.writeString(title);
      dest.writeString(description);
      dest.writeString(iconPng);
      dest.writeString(iconSvg);
      // timesWon may be absent from the server response, so it is written as a nullable value.
      dest.writeValue(timesWon);
      dest.writeInt(progress);
      dest.writeInt(goal);
   }

   /**
    * Android uses this static field to rebuild instances from a parcel, and newArray to size typed
    * arrays.
    */
   public static final Creator<BadgeResponse> CREATOR = new Creator<BadgeResponse>() {
      @Override
      public BadgeResponse createFromParcel(Parcel in) {
         return new BadgeResponse(in);
      }

      @Override
      public BadgeResponse[] newArray(int size) {
         return new BadgeResponse[size];
      }
   };
}
