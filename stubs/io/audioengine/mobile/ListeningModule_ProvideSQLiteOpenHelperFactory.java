// Stand-in for the factory Dagger generates for ListeningModule.provideSQLiteOpenHelper (streaming audiobook SDK),
// written like the module's other factories in the first commit.
package io.audioengine.mobile;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListeningModule_ProvideSQLiteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
  private final ListeningModule module;

  private final Provider<Context> contextProvider;

  public ListeningModule_ProvideSQLiteOpenHelperFactory(ListeningModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    return provideSQLiteOpenHelper(module, contextProvider.get());
  }

  public static ListeningModule_ProvideSQLiteOpenHelperFactory create(ListeningModule module, Provider<Context> contextProvider) {
    return new ListeningModule_ProvideSQLiteOpenHelperFactory(module, contextProvider);
  }

  public static SQLiteOpenHelper provideSQLiteOpenHelper(ListeningModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideSQLiteOpenHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
