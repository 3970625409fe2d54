package tutors;

import com.google.gson.annotations.SerializedName;

/**
 * A tutor a patron may name in their user data (the library's list of tutors).
 */
public class PatronTutor {

    @SerializedName("name")
    private String name;

    public PatronTutor() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
