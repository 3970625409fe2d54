package io.audioengine.mobile;

import android.database.sqlite.SQLiteOpenHelper;

import kd.a_2;
import kd.e_2;

import xd.d_2;

public final class ListeningModule_ProvideDatabaseFactory implements xd.b_2<a_2> {
  private final ListeningModule module;

  private final te.a_2<e_2> sqlBriteProvider;

  private final te.a_2<SQLiteOpenHelper> helperProvider;

  public ListeningModule_ProvideDatabaseFactory(
      ListeningModule module,
      te.a_2<e_2> sqlBriteProvider,
      te.a_2<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public a_2 get() {
    // Each get pulls current values from both providers and calls the module again. Any reuse
    // comes from the providers themselves.
    return provideDatabase(module, sqlBriteProvider.get(), helperProvider.get());
  }

  public static ListeningModule_ProvideDatabaseFactory create(
      ListeningModule module,
      te.a_2<e_2> sqlBriteProvider,
      te.a_2<SQLiteOpenHelper> helperProvider) {
    return new ListeningModule_ProvideDatabaseFactory(module, sqlBriteProvider, helperProvider);
  }

  /**
   * Static form for callers that already hold the dependencies. The message applies if the module
   * returns null.
   */
  public static a_2 provideDatabase(
      ListeningModule instance, e_2 sqlBrite, SQLiteOpenHelper databaseHelper) {
    return d_2.c(instance.provideDatabase(sqlBrite, databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
