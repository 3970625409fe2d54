package selection;

/**
 * The position chosen in a list control; position 0 is the control's first row.
 */
public class SelectionIndex {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
