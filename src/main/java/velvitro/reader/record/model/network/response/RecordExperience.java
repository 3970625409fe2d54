/*
 * Holds an experience's id and name, filled from JSON by Gson through the serialized names and
 * passed between screens as a Parcelable.
 */
package velvitro.reader.record.model.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A learning experience associated with a record: the record it opens and the name shown for it.
 */
public class RecordExperience implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public RecordExperience(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, id then name; changing one order
     * without the other swaps the two values.
     */
    protected RecordExperience(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * Android finds this field by its name to rebuild instances from a parcel; newArray gives an
     * array of nulls for the framework to fill.
     */
    public static final Creator<RecordExperience> CREATOR = new Creator<RecordExperience>() {
        @Override
        public RecordExperience createFromParcel(Parcel in) {
            return new RecordExperience(in);
        }

        @Override
        public RecordExperience[] newArray(int size) {
            return new RecordExperience[size];
        }
    };
}
