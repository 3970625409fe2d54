package gp;

/**
 * A link of a record's content (a sample or an external page): the address it opens.
 */
public class LinkInfo {

    private final String value;

    public LinkInfo(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
