// Stand-in for the streaming audiobook SDK's ListeningDatabaseHelper: the on-device database of listened stretches
// (tables listenedEvents and listenedEventsv4, with the columns ListenedEventV3/V4 read and write), one per process.
package io.audioengine.mobile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ListeningDatabaseHelper extends SQLiteOpenHelper {

  private static final String NAME = "audioengine_listening.db";
  private static final int VERSION = 1;

  private static ListeningDatabaseHelper instance;

  public static synchronized ListeningDatabaseHelper getInstance(Context context) {
    if (instance == null) {
      instance = new ListeningDatabaseHelper(context.getApplicationContext());
    }
    return instance;
  }

  private ListeningDatabaseHelper(Context context) {
    super(context, NAME, null, VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE " + ListenedEventV3.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, contentId TEXT, "
        + "accountId TEXT, checkoutId TEXT, partNumber INTEGER, chapterNumber INTEGER, startPosition INTEGER, "
        + "endPosition INTEGER, timestamp TEXT, pathToEar TEXT, screenState TEXT)");
    db.execSQL("CREATE TABLE " + ListenedEventV4.TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, playlistToken TEXT, "
        + "partNumber INTEGER, chapterNumber INTEGER, startPosition INTEGER, endPosition INTEGER, timestamp TEXT, "
        + "pathToEar TEXT, screenState TEXT, speedControl REAL)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    db.execSQL("DROP TABLE IF EXISTS " + ListenedEventV3.TABLE);
    db.execSQL("DROP TABLE IF EXISTS " + ListenedEventV4.TABLE);
    onCreate(db);
  }
}
