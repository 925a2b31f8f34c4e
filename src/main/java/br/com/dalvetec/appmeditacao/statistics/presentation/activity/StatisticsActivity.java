/*
 * Hosts the statistics screen on the back-button template activity. It reuses or creates the
 * StatisticsFragment, gives it a navigation helper, and builds the chain from progress data
 * sources up to StatisticsPresenter, then injects the presenter into the fragment. getFragment
 * must run before getPresenter, because getPresenter uses the fragment field that getFragment
 * stores.
 */
package br.com.dalvetec.appmeditacao.statistics.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import br.com.dalvetec.appmeditacao.base.presentation.activity.TemplateBackActivity;
import br.com.dalvetec.appmeditacao.data.playdata.PlayDataLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.ProgressRepository;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.remote.ProgressRemoteDataSource;
import br.com.dalvetec.appmeditacao.domain.progress.usecase.GetProgressUseCase;
import br.com.dalvetec.appmeditacao.navigation.NavigationHelper;
import br.com.dalvetec.appmeditacao.statistics.presentation.fragment.StatisticsFragment;
import br.com.dalvetec.appmeditacao.statistics.presentation.presenter.StatisticsContract;
import br.com.dalvetec.appmeditacao.statistics.presentation.presenter.StatisticsPresenter;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

public class StatisticsActivity extends TemplateBackActivity {

    private StatisticsFragment fragment;

    /**
     * Uses an explicit intent with no extras, so the screen needs no input from its caller.
     */
    public static void navigate(Context context) {
        Intent intent = new Intent(context, StatisticsActivity.class);
        context.startActivity(intent);
    }
    @Override
    public Fragment getFragment() {
        // Reuses a fragment already in the container, for example after the activity is recreated,
        // so that a second copy is not stacked on top. A new instance is made only when none is
        // found.
        StatisticsFragment statisticsFragment = (StatisticsFragment) getSupportFragmentManager().findFragmentById(getFragmentContainerId());

        if (statisticsFragment == null) {
            statisticsFragment = StatisticsFragment.newInstance();
        }

        fragment = statisticsFragment;

        // The navigation helper is set on every call, including when the fragment is reused.
        fragment.setNavigationManager(new NavigationHelper(this));
        return fragment;
    }

    @Override
    public BasePresenter getPresenter() {
        // Each call builds a fresh repository over the remote, local and play-data sources,
        // wrapped in the use case and then the presenter.
        ProgressRemoteDataSource remote = new ProgressRemoteDataSource(this);
        ProgressLocalDataSource local = new ProgressLocalDataSource();
        PlayDataLocalDataSource playLocal = new PlayDataLocalDataSource();
        ProgressRepository repository = new ProgressRepository(local, remote, playLocal);
        GetProgressUseCase useCase = new GetProgressUseCase(repository);
        StatisticsContract.Presenter presenter = new StatisticsPresenter(useCase);
        // Depends on getFragment having already set the fragment field. If it is still null, this
        // line throws a NullPointerException.
        fragment.setPresenter(presenter);
        return  presenter;
    }
}
