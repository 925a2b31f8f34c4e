/*
 * Binds the home fragment's views after the base class has bound its own: the timeline list, back
 * button, loading component, root frame, three cloud images, comet image and connection
 * placeholder, all required by id. unbind lets the base clear its part first, then nulls every
 * field set here.
 */
package br.com.dalvetec.appmeditacao.home.presentation.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.app.CustomBackgroundFragment_ViewBinding;
import br.com.dalvetec.appmeditacao.home.presentation.component.HomeConnectionPlaceholder;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends CustomBackgroundFragment_ViewBinding<T> {
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    // The base binding runs first and sets the inherited target field that unbind reads later.
    super(target, source);

    target.timeline = Utils.findRequiredViewAsType(source, R.id.fragment_home_timeline, "field 'timeline'", RecyclerView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.fragment_home_back, "field 'backButton'", ImageButton.class);
    target.homeLoadingComponent = Utils.findRequiredViewAsType(source, R.id.fragment_home_loading_component, "field 'homeLoadingComponent'", HomeLoadingComponent.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_home_root, "field 'root'", FrameLayout.class);
    target.firstCloud = Utils.findRequiredViewAsType(source, R.id.fragment_home_first_cloud, "field 'firstCloud'", ImageView.class);
    target.secondCloud = Utils.findRequiredViewAsType(source, R.id.fragment_home_second_cloud, "field 'secondCloud'", ImageView.class);
    target.thirdCloud = Utils.findRequiredViewAsType(source, R.id.fragment_home_third_cloud, "field 'thirdCloud'", ImageView.class);
    target.comet = Utils.findRequiredViewAsType(source, R.id.fragment_home_comet, "field 'comet'", ImageView.class);
    // Both custom components are bound like any view; they bind their own children in their
    // constructors, not here.
    target.homeConnectionPlaceholder = Utils.findRequiredViewAsType(source, R.id.fragment_home_connection_placeholder, "field 'homeConnectionPlaceholder'", HomeConnectionPlaceholder.class);
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the clears below do not depend on what the base leaves in
    // this.target.
    T target = this.target;

    super.unbind();

    target.timeline = null;
    target.backButton = null;
    target.homeLoadingComponent = null;
    target.root = null;
    target.firstCloud = null;
    target.secondCloud = null;
    target.thirdCloud = null;
    target.comet = null;
    target.homeConnectionPlaceholder = null;
  }
}
