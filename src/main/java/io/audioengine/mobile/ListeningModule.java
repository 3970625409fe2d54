package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import kd.a_2;
import kd.e_2;

/**
 * Hands out the Context passed in at construction, plus the database pieces built from it.
 */
public class ListeningModule {

  private Context mContext;

  public ListeningModule(Context context) {
    mContext = context;
  }

  Context provideContext() {
    return mContext;
  }

  e_2 provideSqlBrite() {
    return new e_2.c_2().a();
  }

  /**
   * Both helper providers go through getInstance, so they return whatever instance it hands out.
   */
  ListeningDatabaseHelper provideDatabaseHelper(Context context) {
    return ListeningDatabaseHelper.getInstance(context);
  }

  a_2 provideDatabase(e_2 sqlBrite, SQLiteOpenHelper
      databaseHelper) {
    return sqlBrite.a(databaseHelper, w20.a_2.c());
  }

  SQLiteOpenHelper provideSQLiteOpenHelper(Context context) {
    return ListeningDatabaseHelper.getInstance(context);
  }

  /**
   * Uses the default shared preferences of the given context.
   */
  SharedPreferences providesSharedPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
