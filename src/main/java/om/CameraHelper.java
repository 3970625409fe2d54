package om;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.library.repository.SessionStore;
import app.reader.storage.StorageDirs;
import di.ServiceLocator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps a copy of the member's picture on the device: fetches the picture the session names and
 * writes it into the given folder under the user photo's name (the file the photo views read).
 * The listener hears on the main thread.
 */
public class CameraHelper {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void capture(File directory, CameraListener listener) {
        String photoUrl = ServiceLocator.get(SessionStore.class).getPhotoUrl();
        if (photoUrl == null || photoUrl.isEmpty()) {
            listener.onFailure();
            return;
        }
        File target = new File(directory, StorageDirs.getUserPhotoFile().getName());
        new Thread(() -> {
            boolean saved = false;
            Request request = new Request.Builder().url(photoUrl).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    saved = true;
                }
            } catch (Exception ignored) {
                saved = false;
            }
            final boolean done = saved;
            mainThread.post(() -> {
                if (done) {
                    listener.onSuccess(target.getAbsolutePath());
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }
}
