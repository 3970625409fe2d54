package app.picture;

import android.util.Pair;

import java.util.List;

import callback.PictureLoadCallback;

import velvitro.reader.gamification.model.network.response.PictureResponse;

import rx.j_2;

public class PictureListSubscriber extends j_2<List<Pair<String, PictureResponse>>> {
    private final PictureLoadCallback listener;

    public PictureListSubscriber(PictureLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void b(Throwable e) {
        // Only the localized message reaches the listener, and it is null when the throwable
        // carries no message.
        listener.onError(e.getLocalizedMessage());
    }

    @Override
    public void c(List<Pair<String, PictureResponse>> pictureList) {
        // The list is passed on as received.
        listener.onPicturesLoaded(pictureList);
    }
}
