/*
 * Three content kinds, each carrying a fixed integer code (0, 1, 2) that getNumVal returns.
 */
package app.model3;

public enum NubeType {
    NUBE_READER(0), NUBE_PLAYER(1), NUBE_COURSE(2);

    private final int mNumVal;

    NubeType(int numVal) {
        this.mNumVal = numVal;
    }

    public int getNumVal() {
        return mNumVal;
    }
}
