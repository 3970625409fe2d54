/*
 * Holds one search facet as a label, a key and an array of SearchFilterValue, built from a network
 * FacetGroup, from separate parts, or from a Parcel. The array is the only collection state; the
 * accessors index into it and return "" or 0 when an index is out of range, and truncateValues
 * trims it to at most 20 entries. Two filters are equal when their keys match, ignoring case.
 */
package velvitro.reader.search.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.search.model.network.response.FacetGroup;

public class SearchFilter implements Parcelable {

    private String label;
    private String key;
    private SearchFilterValue[] values;

    public void addValue(SearchFilterValue value){
        // With an empty array nothing is added, so an empty filter stays empty; with a null array
        // (default constructor) the length check throws.
        if(values.length > 0) {
            // Arrays have a fixed size, so the values are copied into a growable list and back.
            // For example, 3 values become 4.
            List<SearchFilterValue> temp = new ArrayList<>(Arrays.asList(this.values));
            temp.add(value);
            this.values = temp.toArray(new SearchFilterValue[temp.size()]);
        }
    }

    //Getter y setter de los objetos de un SIMPLE SearchFilter
    public String getLabel() {
        return this.label;
    }

    public String getKey() {
        return this.key;
    }

    public List<SearchFilterValue> getValues(){
        // The returned list is a fixed-size view backed by the array: set writes into this filter,
        // while add or remove throws UnsupportedOperationException.
        return Arrays.asList(this.values);
    }

    //Parcelable compliance
    public static final Creator<SearchFilter> CREATOR = new Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchFilter) {
            SearchFilter sf = (SearchFilter) o;
            // Matching ignores case, so "Genre" equals "genre". A null key on either side throws
            // NullPointerException.
            return sf.getKey().equalsIgnoreCase(this.getKey());
        } else {
            // For anything that is not a SearchFilter this is identity, so the result is always
            // false.
            return super.equals(o);
        }
    }

    public int getValueCount(int index){
        // Negative indexes are not checked here, so -1 throws, unlike getValueLabel, which returns
        // "".
        return index < this.values.length ? this.values[index].getCount() : 0;
    }

    public String getValueLabel(int index){
        if(index < 0){
            return "";
        }
        return index < this.values.length ? this.values[index].getName() : "";
    }

    public int size(){
        return this.values.length;
    }

    //Se conservan como máximo los 20 primeros valores
    public void truncateValues(){
        // For example, 35 values keep the first 20, and 12 values stay as they are in a new copy.
        this.values = Arrays.copyOfRange(values, 0, Math.min(this.values.length, 20));
    }

    //Setter de los datos de un SIMPLE SearchFilter
    public void setLabel(String label){
        this.label= label;
    }

    public void setKey(String key){
        this.key = key;
    }

    public void setValues(List<SearchFilterValue> values){
        // The list is copied into a new array, so later changes to the list don't resize this
        // filter; the elements themselves are shared.
        this.values = new SearchFilterValue[values.size()];
        for(int I = 0; I < values.size(); I++){
            this.values[I] = values.get(I);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //Parcelando un simple search filter
        dest.writeString(this.label);
        dest.writeString(this.key);
        // Fields are written as label, key, values, the same order the Parcel constructor reads
        // them. A null array is read back as null.
        dest.writeTypedArray(this.values, flags);
    }

    public SearchFilter() {}

    //Constructor del simple search filter
    public SearchFilter(String label, String key, SearchFilterValue[] values) {
        this.label = label;
        this.key = key;
        this.values = values;
    }

    public SearchFilter (FacetGroup facet) {
        this.label = facet.getLabel();
        this.key = facet.getName();
        // Each facet value becomes one SearchFilterValue, in the same order.
        this.values = new SearchFilterValue[facet.getValues().length];
        for(int I = 0; I < this.values.length; I++){
            this.values[I] = new SearchFilterValue(facet.getValues()[I]);
        }
    }

    protected SearchFilter(Parcel in) {
        //creamos un simple search filter y leemos los campos que le corresponden
        this.label = in.readString();
        this.key = in.readString();
        this.values = in.createTypedArray(SearchFilterValue.CREATOR);
    }
}
