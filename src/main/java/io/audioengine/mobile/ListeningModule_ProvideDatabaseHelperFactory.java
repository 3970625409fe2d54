/*
 * Returns a ListeningDatabaseHelper for whatever context the context provider yields, through the
 * module's provideDatabaseHelper. Every get reads the provider and calls the module again, with no
 * caching here. A null helper from the module throws NullPointerException carrying the non-null
 * @Provides message.
 */
package io.audioengine.mobile;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListeningModule_ProvideDatabaseHelperFactory implements Factory<ListeningDatabaseHelper> {
  private final ListeningModule module;

  private final Provider<Context> contextProvider;

  public ListeningModule_ProvideDatabaseHelperFactory(
      ListeningModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ListeningDatabaseHelper get() {
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static ListeningModule_ProvideDatabaseHelperFactory create(
      ListeningModule module, Provider<Context> contextProvider) {
    return new ListeningModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }

  public static ListeningDatabaseHelper provideDatabaseHelper(
      ListeningModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
