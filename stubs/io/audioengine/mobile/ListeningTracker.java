// Stand-in for the streaming audiobook SDK's ListeningTracker: records, second by second, which stretches of which
// chapter were listened to (ListenedEventV4 rows in the ListeningDatabaseHelper's database, through the database
// the Dagger ListeningComponent injects), closing a stretch when playback stops or jumps. The SDK reports these to its
// own service; this stand-in reaches no outside service: start() gathers the stored stretches into the report bundle
// (ListenedEventsV4Bundle) and writes it to the log whenever the record changes.
package io.audioengine.mobile;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import timber.log.Timber;

public class ListeningTracker {

  @Inject
  BriteDatabase db;

  private final ListeningSource source;

  private ListenedEventV4 current;

  private Subscription reports;

  public ListeningTracker(Context context, ListeningSource source) {
    this.source = source;
    DaggerListeningComponent.builder().listeningModule(new ListeningModule(context)).build().inject(this);
  }

  public synchronized void start() {
    if (reports != null && !reports.isUnsubscribed()) {
      return;
    }
    reports = db.createQuery(ListenedEventV4.TABLE, ListenedEventV4.EVENT_LIST_QUERY)
        .mapToList(ListenedEventV4.MAPPER)
        .subscribe(events -> report(events), error -> Timber.e(error, "Listening record unreadable"));
  }

  public synchronized void listenToSecond(String playlistToken, Content content, Chapter chapter, Long second) {
    if (current != null && current.canExtendWith(playlistToken, chapter.getPart(), chapter.getChapter(), second)) {
      current.mEndPosition = second;
    } else {
      listeningEnded();
      current = new ListenedEventV4(playlistToken, chapter.getPart(), chapter.getChapter(), second);
    }
  }

  public synchronized void listeningEnded() {
    if (current == null) {
      return;
    }
    current.end(source.getPathToEar(), source.getScreenState(), source.getSpeed());
    db.insert(ListenedEventV4.TABLE, new ListenedEventV4.Builder()
        .playlistToken(current.mPlaylistToken)
        .partNumber(current.mPartNumber)
        .chapterNumber(current.mChapterNumber)
        .startPosition(current.mStartPosition)
        .endPosition(current.mEndPosition)
        .timestamp(current.mTimestamp)
        .pathToEar(current.mPathToEar)
        .screenState(current.mScreenState)
        .speedControl(current.mSpeedControl)
        .build());
    current = null;
  }

  private void report(List<ListenedEventV4> events) {
    if (events.isEmpty()) {
      return;
    }
    ListenedEventsV4Bundle bundle = new ListenedEventsV4Bundle(source.getUuid(), source.getAudioEngineInfo(),
        source.getSystemInfo(), new ArrayList<>(events));
    Timber.i("Listening record for session %s: %s", source.getSessionId(), new Gson().toJson(bundle));
  }
}
