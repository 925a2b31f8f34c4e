/*
 * Singleton-scoped Dagger component, backed by PluggableFrameworkModule, whose only job is
 * injecting the application instance.
 */
package br.com.dalvetec.appmeditacao.app.di;

import br.com.dalvetec.appmeditacao.app.MediteseApplication;
import br.com.dalvetec.appmeditacao.di.PluggableFrameworkModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {PluggableFrameworkModule.class})
public interface FrameworksComponent {
	
	void inject(MediteseApplication mediteseApplication);
}
