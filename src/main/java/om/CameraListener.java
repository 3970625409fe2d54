package om;

/** The outcome of CameraHelper.capture: the path of the member's picture as saved, or a failure. */
public interface CameraListener {

    void onSuccess(String record);

    void onFailure();
}
