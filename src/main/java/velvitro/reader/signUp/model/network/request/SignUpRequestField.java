/*
 * Gson-serialized type and value pair; postRegister sends a list of these as its JSON body.
 */
package velvitro.reader.signUp.model.network.request;

import com.google.gson.annotations.SerializedName;

public class SignUpRequestField {

    @SerializedName("type")
    String type;
    @SerializedName("value")
    String value;

    public SignUpRequestField(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
