/*
 * Dependency graph for the listening tracker. The builder requires a ListeningModule, initialize
 * wires the module's providers, and inject sets the BriteDatabase into a ListeningTracker. Each
 * provider is wrapped in DoubleCheck, so the context, open helper, SqlBrite and database are each
 * created once per component and reused across injections.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerListeningComponent implements ListeningComponent {
  private Provider<Context> provideContextProvider;

  private Provider<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;

  private Provider<SqlBrite> provideSqlBriteProvider;

  private Provider<BriteDatabase> provideDatabaseProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ListeningModule builder) {
    this.provideSqlBriteProvider = DoubleCheck.provider(ListeningModule_ProvideSqlBriteFactory.create(builder));
    // The context provider is assigned inside this expression, before the helper factory captures
    // it. The database provider on the next line needs both the SqlBrite provider and the helper
    // provider, so this order must be kept.
    this.provideSQLiteOpenHelperProvider = DoubleCheck.provider(ListeningModule_ProvideSQLiteOpenHelperFactory.create(builder, this.provideContextProvider = DoubleCheck.provider(ListeningModule_ProvideContextFactory.create(builder))));
    this.provideDatabaseProvider = DoubleCheck.provider(ListeningModule_ProvideDatabaseFactory.create(builder, this.provideSqlBriteProvider, this.provideSQLiteOpenHelperProvider));
  }

  private ListeningTracker injectListeningTracker(ListeningTracker instance) {
    ListeningTracker_MembersInjector.injectDb(instance, provideDatabaseProvider.get());
    return instance;
  }

  @Override
  public void inject(ListeningTracker listeningTracker) {
    injectListeningTracker(listeningTracker);
  }

  private DaggerListeningComponent(ListeningModule listeningModule) {
    initialize(listeningModule);
  }

  public static final class Builder {
    private ListeningModule listeningModule;

    private Builder() {
    }

    public ListeningComponent build() {
      // Building without a module throws NullPointerException with a message naming
      // ListeningModule; passing null to listeningModule also throws.
      Preconditions.checkNotNull(listeningModule, "%s must be set", ListeningModule.class.getCanonicalName());
      return new DaggerListeningComponent(listeningModule);
    }

    public Builder listeningModule(ListeningModule listeningModule) {
      this.listeningModule = Preconditions.checkNotNull(listeningModule);
      return this;
    }
  }
}
