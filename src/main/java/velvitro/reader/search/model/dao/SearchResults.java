package velvitro.reader.search.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.network.response.FacetGroup;
import velvitro.reader.search.model.network.response.SearchResponse;

/**
 * Parcelable search outcome: total count, records, facet filters and record ids built from a
 * SearchResponse.
 */
public class SearchResults implements Parcelable {

  private int total = 0;

  private Record[] records;

  private SearchFilter[] filters;
  /**
   * Raw facets are only set from a response and are not parcelled, so they are null after a parcel
   * round trip.
   */
  List<FacetGroup> rawFilters;
  private int[] ids;

  //Getter y setter para el grupo (array, lista) de SEARCH FILTERS
  public List<SearchFilter> getFilters(){
      return this.filters == null ? new ArrayList<>() : Arrays.asList(this.filters);
  }

  //getter y setter para el grupo de IDs
  public int[] getIds() {
    return this.ids == null ? new int[0] : this.ids;
  }

  //getters y setters para el grupo de RECORDS
  public int getTotal() {
    return total;
  }

  public List<Record> getRecords() {
    return records != null ? Arrays.asList(records) : new ArrayList<>();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  //metodos para controlar en grupo de filtros
  public void truncateFilters(){
    //si el filtro es de tipo listas_ls no lo truncamos
    for(SearchFilter filter : this.getFilters()){
      // Every other filter keeps at most 20 values; a filter with a null key throws here.
      if(! filter.getKey().equals("listas_ls")){
        filter.truncateValues();
      }
    }
  }

  public void setFilters(SearchFilter[] filters){
    this.filters = filters;
  }

  //setters para IDs
  public void setIds(int[] ids) {
    this.ids = ids;
  }

  //setters para RECORDS
  public void setRecords(Record[] records){
    this.records = records;
  }

  public void setTotal(int total){
    this.total = total;
  }

  public static final Creator<SearchResults> CREATOR = new Creator<SearchResults>() {
    @Override
    public SearchResults createFromParcel(Parcel in) {
      return new SearchResults(in);
    }

    @Override
    public SearchResults[] newArray(int size) {
      return new SearchResults[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.total);
    dest.writeTypedArray(this.records, flags);
    dest.writeTypedArray(this.filters, flags);
    // Order must match the Parcel constructor: total, records, filters, ids.
    dest.writeIntArray(this.ids);
  }

  public SearchResults() {
    this.total = 0;
  }

  public SearchResults(SearchResponse response) {
    this.total = 0;
    // A null response leaves total 0 and all arrays null; the getters turn those into empty
    // results.
    if (response != null) {
      //Seteamos el total de RECORDS
      this.total = response.getTotal();
      this.records = new Record[(response.getRecords().size())];
      //Creamos el array de Records a partir del array de RecordResponse
      for (int I = 0; I < this.records.length; I++) {
        this.records[I] = new Record(response.getRecords().get(I));
      }

      this.rawFilters = response.getFacets();
      //FACETS
      this.filters = new SearchFilter[(rawFilters.size())];
      //Creamos el array de SearchFilter a partir del array de FacetGroup
      for (int I = 0; I < this.filters.length; I++) {
        this.filters[I] = new SearchFilter(rawFilters.get(I));
      }

      //IDS
      this.ids = new int[response.getRecordIds().size()];
      for (int I = 0; I < this.ids.length; I++) {
        this.ids[I] = response.getRecordIds().get(I);
      }
    }
  }

  protected SearchResults(Parcel in) {
    this.total = 0;
    this.total = in.readInt();
    this.records = in.createTypedArray(Record.CREATOR);
    this.filters = in.createTypedArray(SearchFilter.CREATOR);
    this.ids = in.createIntArray();
  }
}
