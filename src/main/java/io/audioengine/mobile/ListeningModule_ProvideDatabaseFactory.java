/*
 * Builds the BriteDatabase from the module, using the SqlBrite and open-helper providers. Every
 * get reads both providers and calls the module again, so the factory does no caching of its own;
 * DaggerListeningComponent adds caching with DoubleCheck. A null result from the module throws
 * NullPointerException.
 */
package io.audioengine.mobile;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListeningModule_ProvideDatabaseFactory implements Factory<BriteDatabase> {
  private final ListeningModule module;

  private final Provider<SqlBrite> sqlBriteProvider;

  private final Provider<SQLiteOpenHelper> helperProvider;

  public ListeningModule_ProvideDatabaseFactory(
      ListeningModule module,
      Provider<SqlBrite> sqlBriteProvider,
      Provider<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.sqlBriteProvider = sqlBriteProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public BriteDatabase get() {
    // Arguments are evaluated left to right, so the SqlBrite value is obtained before the helper.
    return provideDatabase(module, sqlBriteProvider.get(), helperProvider.get());
  }

  public static ListeningModule_ProvideDatabaseFactory create(
      ListeningModule module,
      Provider<SqlBrite> sqlBriteProvider,
      Provider<SQLiteOpenHelper> helperProvider) {
    return new ListeningModule_ProvideDatabaseFactory(module, sqlBriteProvider, helperProvider);
  }

  public static BriteDatabase provideDatabase(
      ListeningModule instance, SqlBrite sqlBrite, SQLiteOpenHelper databaseHelper) {
    return Preconditions.checkNotNull(instance.provideDatabase(sqlBrite, databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
