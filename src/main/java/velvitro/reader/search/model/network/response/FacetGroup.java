/*
 * Gson fills a facet group from a search response with a name and a label, each defaulting to an
 * empty string when the key is absent, and an array of values that each carry a name, an icon id
 * and an int value.
 */
package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

public class FacetGroup {

  @SerializedName("name")
  String name = "";

  @SerializedName("label")
  String label = "";

  @SerializedName("values")
  FacetValue[] values;

  public String getLabel() {
    return label;
  }

  public String getName() {
    return name;
  }

  public FacetValue[] getValues() {
    return values;
  }

  public static class FacetValue {
    @SerializedName("name")
    String name;

    @SerializedName("iconId")
    String iconId;

    @SerializedName("value")
    int value;

    public String getIconId() {
      return iconId;
    }

    public String getName() {
      return name;
    }

    public int getValue() {
      return value;
    }
  }
}
