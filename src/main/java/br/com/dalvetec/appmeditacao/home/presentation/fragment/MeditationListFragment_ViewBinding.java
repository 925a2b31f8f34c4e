/*
 * Binds the meditation list fragment's views on top of the base class binding, each by a required
 * id. These are the recycler and its header and container, the loading component, the root frame,
 * the clouds, comet, back button and connection placeholder. The shared decorations use the same
 * field names as the home fragment binding but different ids, so each fragment's layout must
 * define its own. unbind clears the base first and then every field bound here.
 */
package br.com.dalvetec.appmeditacao.home.presentation.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.app.CustomBackgroundFragment_ViewBinding;
import br.com.dalvetec.appmeditacao.home.presentation.component.HomeConnectionPlaceholder;
import br.com.dalvetec.appmeditacao.misc.meditationcomponent.MeditationsHeaderComponent;

import butterknife.internal.Utils;

public class MeditationListFragment_ViewBinding<T extends MeditationListFragment> extends CustomBackgroundFragment_ViewBinding<T> {
  @UiThread
  public MeditationListFragment_ViewBinding(T target, View source) {
    // Runs the base binding first; it also supplies the target field read in unbind.
    super(target, source);

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_recycler, "field 'recyclerView'", RecyclerView.class);
    target.listHeader = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_header, "field 'listHeader'", MeditationsHeaderComponent.class);
    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_recycler_container, "field 'recyclerContainer'", RelativeLayout.class);
    target.homeLoadingComponent = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_loading_component, "field 'homeLoadingComponent'", HomeLoadingComponent.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_root, "field 'root'", FrameLayout.class);
    target.firstCloud = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_first_cloud, "field 'firstCloud'", ImageView.class);
    target.secondCloud = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_second_cloud, "field 'secondCloud'", ImageView.class);
    target.thirdCloud = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_third_cloud, "field 'thirdCloud'", ImageView.class);
    target.comet = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_comet, "field 'comet'", ImageView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_back, "field 'backButton'", ImageButton.class);
    // The placeholder sets up its own retry button and rain when constructed; this only stores the
    // reference.
    target.homeConnectionPlaceholder = Utils.findRequiredViewAsType(source, R.id.fragment_meditation_list_connection_placeholder, "field 'homeConnectionPlaceholder'", HomeConnectionPlaceholder.class);
  }

  @Override
  public void unbind() {
    // Held in a local because super.unbind() runs before the clears below.
    T target = this.target;

    super.unbind();

    target.recyclerView = null;
    target.listHeader = null;
    target.recyclerContainer = null;
    target.homeLoadingComponent = null;
    target.root = null;
    target.firstCloud = null;
    target.secondCloud = null;
    target.thirdCloud = null;
    target.comet = null;
    target.backButton = null;
    target.homeConnectionPlaceholder = null;
  }
}
