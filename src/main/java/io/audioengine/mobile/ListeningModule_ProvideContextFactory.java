/*
 * Supplies the module's context to the component. get delegates to the static provideContext,
 * which throws NullPointerException if the module holds a null context, so null never reaches
 * injected code.
 */
package io.audioengine.mobile;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListeningModule_ProvideContextFactory implements Factory<Context> {
  private final ListeningModule module;

  public ListeningModule_ProvideContextFactory(ListeningModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ListeningModule_ProvideContextFactory create(ListeningModule module) {
    return new ListeningModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ListeningModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
