/*
 * Supplies the pieces of the listening database graph: the stored context, a new SqlBrite, the
 * open helper from ListeningDatabaseHelper.getInstance, and a BriteDatabase built from the last
 * two. It also offers the default shared preferences for a context.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import rx.schedulers.Schedulers;

public class ListeningModule {

  private Context mContext;

  public ListeningModule(Context context) {
    mContext = context;
  }

  Context provideContext() {
    return mContext;
  }

  SqlBrite provideSqlBrite() {
    return new SqlBrite.Builder().build();
  }

  ListeningDatabaseHelper provideDatabaseHelper(Context context) {
    return ListeningDatabaseHelper.getInstance(context);
  }

  BriteDatabase provideDatabase(SqlBrite sqlBrite, SQLiteOpenHelper
      databaseHelper) {
    // Query notifications from the wrapped database are scheduled on RxJava's IO scheduler.
    return sqlBrite.wrapDatabaseHelper(databaseHelper, Schedulers.io());
  }

  SQLiteOpenHelper provideSQLiteOpenHelper(Context context) {
    return ListeningDatabaseHelper.getInstance(context);
  }

  SharedPreferences providesSharedPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
