package br.com.dalvetec.appmeditacao.base.presentation.activity;

import br.com.dalvetec.appmeditacao.R;
import br.com.nornedex.android.cleanbase.presentation.activity.BackActivity;

/**
 * The app's screen frame: toolbar with the back arrow, one fragment container and a loading
 * overlay. Subclasses only supply the fragment and the presenter.
 */
public abstract class TemplateBackActivity extends BackActivity {

    @Override
    public int getActivityLayoutId() {
        return R.layout.activity_template_back;
    }

    @Override
    public int getToolbarId() {
        return R.id.activity_template_toolbar;
    }

    @Override
    public int getAppBarLayoutId() {
        return R.id.activity_template_app_bar;
    }

    /**
     * The screens have no FAB (0 = none).
     */
    @Override
    public int getFABId() {
        return 0;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.activity_template_container;
    }

    @Override
    public int getLoadingViewContainerId() {
        return R.id.activity_template_loading;
    }

    @Override
    public int getBackButtonIcon() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public int getBackButtonColorRes() {
        return R.color.color_white;
    }
}
