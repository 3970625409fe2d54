package io.audioengine.mobile;

import android.content.Context;

import xd.d_2;

/**
 * Supplies ListeningDatabaseHelper from the module, taking the context from a provider.
 */
public final class ListeningModule_ProvideDatabaseHelperFactory implements xd.b_2<ListeningDatabaseHelper> {
  private final ListeningModule module;

  private final te.a_2<Context> contextProvider;

  public ListeningModule_ProvideDatabaseHelperFactory(
      ListeningModule module, te.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ListeningDatabaseHelper get() {
    // The context is resolved on every get, then handed to the module.
    return provideDatabaseHelper(module, contextProvider.get());
  }

  public static ListeningModule_ProvideDatabaseHelperFactory create(
      ListeningModule module, te.a_2<Context> contextProvider) {
    return new ListeningModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }

  /**
   * The message applies when the module returns a null helper.
   */
  public static ListeningDatabaseHelper provideDatabaseHelper(
      ListeningModule instance, Context context) {
    return d_2.c(instance.provideDatabaseHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
