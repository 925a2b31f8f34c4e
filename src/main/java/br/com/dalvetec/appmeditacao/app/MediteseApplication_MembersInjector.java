/*
 * Fills MediteseApplication's injected frameworks list: the provider given to create is kept, and
 * each injectMembers call asks it for the list and stores it in the field, so the application must
 * be injected before it reads frameworks. A null instance throws NullPointerException; the null
 * check on the provider is an assert, active only when assertions are on.
 */
package br.com.dalvetec.appmeditacao.app;

import br.com.dalvetec.appmeditacao.app.frameworks.PluggableFrameworks;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class MediteseApplication_MembersInjector
    implements MembersInjector<MediteseApplication> {
  private final Provider<List<PluggableFrameworks>> frameworksProvider;

  public MediteseApplication_MembersInjector(Provider<List<PluggableFrameworks>> frameworksProvider) {
    assert frameworksProvider != null;
    this.frameworksProvider = frameworksProvider;
  }

  public static MembersInjector<MediteseApplication> create(
      Provider<List<PluggableFrameworks>> frameworksProvider) {
    return new MediteseApplication_MembersInjector(frameworksProvider);
  }

  @Override
  public void injectMembers(MediteseApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frameworks = frameworksProvider.get();
  }
}
