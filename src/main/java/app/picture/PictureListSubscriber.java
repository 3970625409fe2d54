/*
 * Passes an RxJava stream of named picture responses to a PictureLoadCallback. Each emitted list
 * goes straight to onLoaded, and a failure goes to onError carrying only the throwable's localized
 * message.
 */
package app.picture;

import android.util.Pair;

import java.util.List;

import pictures.PictureLoadCallback;

import velvitro.reader.gamification.model.network.response.PictureResponse;

import rx.Subscriber;

public class PictureListSubscriber extends Subscriber<List<Pair<String, PictureResponse>>> {
    private final PictureLoadCallback listener;

    public PictureListSubscriber(PictureLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        // the list came whole in onNext
    }

    @Override
    public void onError(Throwable e) {
        // getLocalizedMessage can return null, so the callback may receive a null message.
        listener.onError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(List<Pair<String, PictureResponse>> pictureList) {
        listener.onLoaded(pictureList);
    }
}
