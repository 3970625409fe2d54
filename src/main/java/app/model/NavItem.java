/*
 * Mutable pair of source and label strings with plain accessors. Both start null, and the setters
 * accept any value, including null.
 */
package app.model;

public class NavItem {
    private String source;
    private String label;

    public String getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
