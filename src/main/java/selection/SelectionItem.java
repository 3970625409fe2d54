package selection;

/**
 * One choice of a sign-up selector (a value of a registration field): the value's key as the
 * library numbers it and the label shown for it.
 */
public class SelectionItem {

    private final int key;
    private final String label;

    public SelectionItem(int key, String label) {
        this.key = key;
        this.label = label;
    }

    public int getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
