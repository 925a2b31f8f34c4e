/*
 * Factory that hands out the framework list by calling PluggableFrameworkModule.frameworks() on
 * each get(). A null result is rejected with a NullPointerException that carries the given
 * message.
 */
package br.com.dalvetec.appmeditacao.di;

import br.com.dalvetec.appmeditacao.app.frameworks.PluggableFrameworks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class PluggableFrameworkModule_FrameworksFactory
    implements Factory<List<PluggableFrameworks>> {
  private final PluggableFrameworkModule module;

  public PluggableFrameworkModule_FrameworksFactory(PluggableFrameworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<PluggableFrameworks> get() {
    return Preconditions.checkNotNull(
        module.frameworks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory around the module whose frameworks() method it calls.
   */
  public static Factory<List<PluggableFrameworks>> create(PluggableFrameworkModule module) {
    return new PluggableFrameworkModule_FrameworksFactory(module);
  }
}
