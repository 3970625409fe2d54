package app.model2;

import kc.c_2;

public class AddressRecord {
    @c_2("direction")
    private String direction = "";

    @c_2("typeOfAddress")
    private String typeOfAddress = "";

    @c_2("population")
    private String population = "";

    @c_2("province")
    private String province = "";

    @c_2("error")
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
