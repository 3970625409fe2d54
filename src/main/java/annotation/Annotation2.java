package annotation;

import kc.c_2;

/**
 * Annotation fields mapped from JSON keys by the c_2 annotations.
 */
public class Annotation2 {

    @c_2("id")
    private String annotationId;
    @c_2("selectedText")
    private String selectedText;
    @c_2("type")
    private String type;
    @c_2("CFI")
    private String cfi;

    public Annotation2() {
    }

    public String getCfi() {
        return this.cfi;
    }

    /**
     * A missing id becomes an empty string so callers need no null check; the other getters can
     * still return null.
     */
    public String getAnnotationId() {
        return annotationId == null ? "" : annotationId;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getType() {
        return type;
    }
}
