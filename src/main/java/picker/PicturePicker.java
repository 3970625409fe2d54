package picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the system picker for one image from the device's gallery; the chosen picture comes back
 * to the activity's onActivityResult under request code 2.
 */
public class PicturePicker {
    private final Activity activity;

    public PicturePicker(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, 2);
    }
}
