package app.screen;

/** Whether the reader asked for the screen to stay on while a book is open. */
public class ScreenWakeController {

    private boolean keepAwake;

    public void setKeepAwake(boolean keepAwake) {
        this.keepAwake = keepAwake;
    }

    public boolean isKeepAwake() {
        return keepAwake;
    }
}
