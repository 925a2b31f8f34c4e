package br.com.dalvetec.appmeditacao.app;

import android.app.Application;

import br.com.dalvetec.appmeditacao.app.di.DaggerFrameworksComponent;
import br.com.dalvetec.appmeditacao.app.frameworks.PluggableFrameworks;

import java.util.List;

import javax.inject.Inject;

/**
 * Starts the app: the frameworks list is injected, then each framework is plugged (DBFlow and the
 * database seed).
 */
public class MediteseApplication extends Application {

	@Inject
	List<PluggableFrameworks> frameworks;

	@Override
	public void onCreate() {
		super.onCreate();
		DaggerFrameworksComponent.create().inject(this);
		for (PluggableFrameworks framework : frameworks) {
			framework.plug(this);
		}
	}
}
