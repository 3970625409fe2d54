/*
 * Gson model for an address lookup result. Gson fills the fields from their JSON keys and exposes
 * them through read-only getters.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

public class AddressRecord {
    /**
     * The four string fields start as empty strings, so a key absent from the JSON leaves ""
     * rather than null.
     */
    @SerializedName("direction")
    private String direction = "";

    @SerializedName("typeOfAddress")
    private String typeOfAddress = "";

    @SerializedName("population")
    private String population = "";

    @SerializedName("province")
    private String province = "";

    /**
     * No default is set here, so error stays null unless the JSON supplies it.
     */
    @SerializedName("error")
    private String error;


    public String getDirection() {
        return direction;
    }

    public String getError() {
        return error;
    }

    public String getPopulation() {
        return population;
    }

    public String getProvince() {
        return province;
    }

    public String getTypeOfAddress() {
        return typeOfAddress;
    }
}
