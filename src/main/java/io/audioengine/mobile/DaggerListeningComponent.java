package io.audioengine.mobile;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import kd.e_2;

import te.a_2;

import xd.d_2;

public final class DaggerListeningComponent implements ListeningComponent {
  private a_2<Context> provideContextProvider;

  private a_2<SQLiteOpenHelper> provideSQLiteOpenHelperProvider;

  private a_2<e_2> provideSqlBriteProvider;

  private a_2<kd.a_2> provideDatabaseProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before the factory that consumes it. The context provider is
   * assigned inline so the open-helper factory can take it.
   */
  private void initialize(final ListeningModule builder) {
    this.provideSqlBriteProvider = xd.a_2.a(ListeningModule_ProvideSqlBriteFactory.create(builder));
    this.provideSQLiteOpenHelperProvider = xd.a_2.a(ListeningModule_ProvideSQLiteOpenHelperFactory.create(builder, this.provideContextProvider = xd.a_2.a(ListeningModule_ProvideContextFactory.create(builder))));
    this.provideDatabaseProvider = xd.a_2.a(ListeningModule_ProvideDatabaseFactory.create(builder, this.provideSqlBriteProvider, this.provideSQLiteOpenHelperProvider));
  }

  private ListeningTracker injectListeningTracker(ListeningTracker instance) {
    // Only the tracker's db member is injected.
    ListeningTracker_MembersInjector.injectDb(instance, provideDatabaseProvider.get());
    return instance;
  }

  @Override
  public void inject(ListeningTracker listeningTracker) {
    injectListeningTracker(listeningTracker);
  }

  /**
   * Reachable only through Builder.build.
   */
  private DaggerListeningComponent(ListeningModule listeningModule) {
    initialize(listeningModule);
  }

  public static final class Builder {
    private ListeningModule listeningModule;

    private Builder() {
    }

    /**
     * listeningModule must be set first. No default module is ever created.
     */
    public ListeningComponent build() {
      d_2.a(listeningModule, ListeningModule.class);
      return new DaggerListeningComponent(listeningModule);
    }

    public Builder listeningModule(ListeningModule listeningModule) {
      this.listeningModule = d_2.b(listeningModule);
      return this;
    }
  }
}
