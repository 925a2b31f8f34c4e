/*
 * Builds the dependency graph that fills a MediteseApplication with its list of pluggable
 * frameworks. build() supplies a default module when none was set. The constructor then wires a
 * double-checked provider for that list into a members injector. inject() hands the application to
 * that injector.
 */
package br.com.dalvetec.appmeditacao.app.di;

import br.com.dalvetec.appmeditacao.app.MediteseApplication;
import br.com.dalvetec.appmeditacao.app.MediteseApplication_MembersInjector;
import br.com.dalvetec.appmeditacao.app.frameworks.PluggableFrameworks;
import br.com.dalvetec.appmeditacao.di.PluggableFrameworkModule;
import br.com.dalvetec.appmeditacao.di.PluggableFrameworkModule_FrameworksFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaggerFrameworksComponent implements FrameworksComponent {
  private Provider<List<PluggableFrameworks>> frameworksProvider;

  private MembersInjector<MediteseApplication> mediteseApplicationMembersInjector;

  private DaggerFrameworksComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static FrameworksComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the factory, so the framework list is built once per component and the
    // same list is handed out on every later request, matching the singleton scope.
    this.frameworksProvider =
        DoubleCheck.provider(
            PluggableFrameworkModule_FrameworksFactory.create(builder.pluggableFrameworkModule));

    // The injector pulls from the memoized provider, so each injected application gets that single
    // shared list.
    this.mediteseApplicationMembersInjector =
        MediteseApplication_MembersInjector.create(frameworksProvider);
  }

  @Override
  public void inject(MediteseApplication mediteseApplication) {
    mediteseApplicationMembersInjector.injectMembers(mediteseApplication);
  }

  public static final class Builder {
    private PluggableFrameworkModule pluggableFrameworkModule;

    private Builder() {}

    public FrameworksComponent build() {
      // Falls back to a no-argument module when the caller set none.
      if (pluggableFrameworkModule == null) {
        this.pluggableFrameworkModule = new PluggableFrameworkModule();
      }
      return new DaggerFrameworksComponent(this);
    }

    public Builder pluggableFrameworkModule(PluggableFrameworkModule pluggableFrameworkModule) {
      // Null is rejected here, so build() only substitutes a default when no module was given.
      this.pluggableFrameworkModule = Preconditions.checkNotNull(pluggableFrameworkModule);
      return this;
    }
  }
}
