// Stand-in for the factory Dagger generates for ListeningModule.provideSqlBrite (streaming audiobook SDK), written
// like the module's other factories in the first commit.
package io.audioengine.mobile;

import com.squareup.sqlbrite.SqlBrite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListeningModule_ProvideSqlBriteFactory implements Factory<SqlBrite> {
  private final ListeningModule module;

  public ListeningModule_ProvideSqlBriteFactory(ListeningModule module) {
    this.module = module;
  }

  @Override
  public SqlBrite get() {
    return provideSqlBrite(module);
  }

  public static ListeningModule_ProvideSqlBriteFactory create(ListeningModule module) {
    return new ListeningModule_ProvideSqlBriteFactory(module);
  }

  public static SqlBrite provideSqlBrite(ListeningModule instance) {
    return Preconditions.checkNotNull(instance.provideSqlBrite(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
