package pictures;

import android.content.Intent;

import java.io.File;

import app.auth.ApiServiceFactory;
import app.library.repository.SessionStore;
import di.ServiceLocator;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;
import vu.GetUserPictureResponse;

/**
 * Drives the member's photo screen: the intent's action says whether to take the photo with the
 * camera or pick it from the gallery, and the cropped picture is uploaded to the library as the
 * member's picture. The result reaches the screen only while it is registered (between onResume
 * and onStop); one that arrives meanwhile is handed over on the next register.
 */
public class PictureHelper {

    public interface Listener {
        /** The picture was saved on the library's server. */
        void onPlay();

        void takePicture();

        void pickPicture();
    }

    private static final String ACTION_FROM_CAMERA = "action.picture.view.from.camera";
    private static final String ACTION_FROM_GALLERY = "action.picture.view.from.gallery";

    private final Listener listener;
    private boolean registered;
    private boolean savedWhileAway;
    private Subscription upload;

    public PictureHelper(Listener listener) {
        this.listener = listener;
    }

    public void handleIntent(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_FROM_CAMERA.equals(action)) {
            listener.takePicture();
        } else if (ACTION_FROM_GALLERY.equals(action)) {
            listener.pickPicture();
        }
    }

    public void register() {
        registered = true;
        if (savedWhileAway) {
            savedWhileAway = false;
            listener.onPlay();
        }
    }

    public void unregister() {
        registered = false;
    }

    /**
     * Uploads the picture as one multipart "file" part and keeps the new picture's address for
     * the member. A failed upload is logged; the screen stays open.
     */
    public void savePicture(File picture) {
        SessionStore sessionStore = ServiceLocator.get(SessionStore.class);
        ApiServiceFactory services = ServiceLocator.get(ApiServiceFactory.class);
        RequestBody body = RequestBody.create(picture, MediaType.parse("image/jpeg"));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", picture.getName(), body);
        if (upload != null) {
            upload.unsubscribe();
        }
        upload = services.createPicturePatronsService()
                .postPatronUserPicture(sessionStore.getUserId(), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSaved(sessionStore, response),
                        error -> Timber.e(error, "The picture could not be saved"));
    }

    private void onSaved(SessionStore sessionStore, GetUserPictureResponse response) {
        if (response != null && response.getPictureUrl() != null) {
            sessionStore.setProfilePictureUrl(response.getPictureUrl());
        }
        if (registered) {
            listener.onPlay();
        } else {
            savedWhileAway = true;
        }
    }
}
