package presenters;

import events.BookmarkItem;

/**
 * What a player's controls and its bookmark list ask of the player's presenter: move in the media,
 * report the position reached and keep its bookmarks. Positions are in seconds unless named.
 */
public interface BookmarkActionListener {

    boolean isAudio();

    void seekTo(long position);

    void previousChapter();

    void nextChapter();

    void onPositionUpdate(long position);

    void reportProgress(int position);

    void syncBookmark(int position);

    void delete(BookmarkItem bookmarkItem);
}
