package events;

import java.util.Observable;

/**
 * Carries the media keys pressed on the player's notification (or a headset) to the player screen
 * that is open: each post reaches every observer with the key code.
 */
public class PlayerEventBus extends Observable {

    private static PlayerEventBus instance;

    public static synchronized PlayerEventBus getInstance() {
        if (instance == null) {
            instance = new PlayerEventBus();
        }
        return instance;
    }

    private PlayerEventBus() {
    }

    public void post(int keyCode) {
        setChanged();
        notifyObservers(keyCode);
    }
}
