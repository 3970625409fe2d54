package model;

/**
 * One label and value line of a physical copy's details (location, call number, return date...).
 */
public class PhysicalInfo {
    private String label;
    private final String value;

    public PhysicalInfo(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }
}
