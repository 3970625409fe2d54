/*
 * Represents one option of a search filter: a display name, a fixed count, an optional extra text,
 * code and tags, and a selection flag. The flag is not written to the Parcel, so a value read back
 * from a Parcel always starts unselected. getTags and getCode return empty results for null fields
 * instead of null.
 */
package velvitro.reader.search.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.network.response.FacetGroup;

public class SearchFilterValue implements Parcelable {

    private final int count;
    private String name;

    private boolean selected;

    /**
     * Defaults to "", but the five-argument constructor and the Parcel constructor can overwrite
     * it with null.
     */
    private String extra ="";

    /**
     * The FacetValue constructor, the five-argument constructor and the Parcel constructor can set
     * this to null, which is why getCode checks for null.
     */
    private String code = "";

    /**
     * Stays null after the two-argument or FacetValue constructor. getTags then returns a new
     * empty list that is not stored, so adding to it changes nothing.
     */
    private List<String> tags;

    public List<String> getTags() {
        return tags == null ? new ArrayList<>() : tags;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    //getters y setters de un simple search filter value
    public String getName() {
        return this.name;
    }

    public String getExtra() {
        return this.extra;
    }

    public static final Creator<SearchFilterValue> CREATOR = new Creator<SearchFilterValue>() {
        @Override
        public SearchFilterValue createFromParcel(Parcel in) {
            return new SearchFilterValue(in);
        }

        @Override
        public SearchFilterValue[] newArray(int size) {
            return new SearchFilterValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount(){
        return this.count;
    }

    public boolean isSelected(){
        return this.selected;
    }

    //setters y getter para un simple search filter value
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is name, extra, code, count, tags, and the Parcel constructor must read in
        // the same order; selected is left out.
        dest.writeString(this.name);
        dest.writeString(this.extra);
        dest.writeString(this.code);
        dest.writeInt(this.count);
        dest.writeStringList(tags);
    }

    //Constructor de un simple search filter value
    public SearchFilterValue(String name, int cant) {
        this.name = name;
        this.count = cant;
    }

    public SearchFilterValue(String name, int cant, List<String> tags) {
        this.name = name;
        this.count = cant;
        this.tags = tags == null ? new ArrayList<>() : tags;
    }

    SearchFilterValue(FacetGroup.FacetValue value) {
        this.name = value.getName();
        this.count = value.getValue();
        // count comes from the facet's value and code from its icon id, while extra stays "" and
        // tags stay null.
        this.code = value.getIconId();
    }

    public SearchFilterValue(String name, String extra, String code, int cant, List<String> tags) {
        this.name = name;
        this.extra =extra;
        this.count = cant;
        this.code= code;
        this.tags = tags == null ? new ArrayList<>() : tags;
    }

    protected SearchFilterValue(Parcel in) {
        //creacion de un simple search filter a partir de un parcel
        this.name = in.readString();
        this.extra = in.readString();
        this.code = in.readString();
        this.count = in.readInt();
        // A null tags list written earlier comes back as null, and selected keeps its default of
        // false.
        tags = in.createStringArrayList();
    }
}
