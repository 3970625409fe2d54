/*
 * Holds one static method whose body does nothing.
 */
package app.player2;

public final class NoOpHelper {

    // noop
    public static void doNothing(){
    }

}
