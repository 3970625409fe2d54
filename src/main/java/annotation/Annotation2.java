/*
 * Holds one annotation as read by Gson; the no-argument constructor lets Gson create the object
 * before setting fields, and the JSON keys id and CFI fill fields with different names.
 */
package annotation;

import com.google.gson.annotations.SerializedName;

/**
 * Annotation fields mapped from JSON keys by the @SerializedName annotations.
 */
public class Annotation2 {

    @SerializedName("id")
    private String annotationId;
    @SerializedName("selectedText")
    private String selectedText;
    @SerializedName("type")
    private String type;
    @SerializedName("CFI")
    private String cfi;
    @SerializedName("note")
    private String note;

    public Annotation2() {
    }

    public String getCfi() {
        return this.cfi;
    }

    public String getAnnotationId() {
        // Null becomes an empty string so callers can compare the id without a null check; the
        // other getters return null as stored.
        return annotationId == null ? "" : annotationId;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getType() {
        return type;
    }
}
