/*
 * Forwards each CueDeleteResult to the bookmark event bus as a BookmarkItem, adding or removing it
 * according to the mode fixed at construction; completion and errors are ignored.
 */
package checkout.download;

import cue.CueDeleteResult;

import events.BookmarkEventBus;
import events.BookmarkItem;

import di.ServiceLocator;

import rx.Subscriber;

import kotlin.Lazy;

public class FavoriteEventSubscriber extends Subscriber<CueDeleteResult> {
    /**
     * Kotlin Lazy, so the bus is resolved on the first onNext.
     */
    private Lazy<BookmarkEventBus> eventBus = ServiceLocator.lazy(BookmarkEventBus.class);

    private final boolean addMode;

    public FavoriteEventSubscriber(boolean addMode) {
        this.addMode = addMode;
    }

    @Override public void onCompleted() {}
    @Override public void onError(Throwable e) {}

    @Override
    public void onNext(CueDeleteResult result) {
        if(addMode) {
            eventBus.getValue().add(new BookmarkItem(result));
        } else {
            eventBus.getValue().remove(new BookmarkItem(result));
        }
    }
}
