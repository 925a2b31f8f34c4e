package br.com.dalvetec.appmeditacao.app;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.base.presentation.fragment.BaseRxFragment;
import br.com.dalvetec.appmeditacao.utils.TimeToStateHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Fragment drawn over the sky of the time of day: the layers of getBackgroundAssets() stacked in
 * order, the mountains if wanted, then the content layout on top. backgroundState is 0 (morning),
 * 1 (day) or 2 (night), from the device clock.
 */
public abstract class CustomBackgroundFragment extends BaseRxFragment {

    @BindView(R.id.fragment_custom_background_sky)
    FrameLayout backgroundSky;
    @BindView(R.id.fragment_custom_background_mountains)
    ImageView backgroundMountains;

    protected int backgroundState;

    /**
     * Drawables of the sky, bottom layer first. This fragment recycles the array.
     */
    protected abstract TypedArray getBackgroundAssets();

    protected abstract boolean areMountainsVisible();

    protected abstract FrameLayout.LayoutParams getContentLayoutParams();

    @LayoutRes
    protected abstract int getContentId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        backgroundState = TimeToStateHelper.mapCurrentTimeToState();

        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_custom_background, container, false);
        View content = inflater.inflate(getContentId(), root, false);
        root.addView(content, getContentLayoutParams());
        // The subclass bindings (their _ViewBinding extends this class's) are ready on return.
        ButterKnife.bind(this, root);

        setupBackground();
        return root;
    }

    private void setupBackground() {
        TypedArray assets = getBackgroundAssets();
        for (int i = 0; i < assets.length(); i++) {
            ImageView layer = new ImageView(getContext());
            layer.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layer.setImageDrawable(assets.getDrawable(i));
            backgroundSky.addView(layer, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        assets.recycle();
        backgroundMountains.setVisibility(areMountainsVisible() ? View.VISIBLE : View.GONE);
    }
}
