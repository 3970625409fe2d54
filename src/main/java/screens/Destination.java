/*
 * Screens paired with fixed int codes from getNumVal; each code equals the constant's declaration
 * position, from 0 to 8.
 */
package screens;

public enum Destination {

    BOOK_CLUB(0),
    ABOUT(1),
    PRIVACY(2),
    TERMS(3),
    REGISTER(4),
    CREATE_ADOBE_ACCOUNT(5),
    HELP(6),
    FORGOT_PASSWORD(7),
    ACCESSIBILITY(8);

    private final int mNumVal;

    Destination(int numVal) {
        this.mNumVal = numVal;
    }

    public int getNumVal() {
        return mNumVal;
    }
}
