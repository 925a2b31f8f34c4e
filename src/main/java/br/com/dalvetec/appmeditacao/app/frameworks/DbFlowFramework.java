/*
 * Plug-in that starts the DBFlow database when the application starts, then runs a seeding use
 * case off the main thread.
 */
package br.com.dalvetec.appmeditacao.app.frameworks;

import android.util.Log;

import br.com.dalvetec.appmeditacao.app.MediteseApplication;
import br.com.dalvetec.appmeditacao.data.seed.DatabaseSeedRepository;
import br.com.dalvetec.appmeditacao.data.seed.SeedUseCase;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DbFlowFramework implements PluggableFrameworks {
	@Override
	public void plug(MediteseApplication context) {
		// Databases open during init rather than lazily on first access.
		FlowManager.init(new FlowConfig.Builder(context)
			.openDatabasesOnInit(true).build());
		
		SeedUseCase seedUseCase = new SeedUseCase(new DatabaseSeedRepository());

		// The use case gets null input and runs on the io scheduler. Results come back on the main
		// thread. Any error is logged as already seeded rather than rethrown, so a failed seed
		// never crashes startup.
		seedUseCase.execute(null)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(emptyResult -> {}, throwable -> {
				Log.e("MEDITESE", "Already Seeded.");

			});

	}
}
