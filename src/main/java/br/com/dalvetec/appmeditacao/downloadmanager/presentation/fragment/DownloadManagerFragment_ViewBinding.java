/*
 * Binds the fragment's list and placeholder views from the inflated layout, and clears those
 * fields again on unbind.
 */
package br.com.dalvetec.appmeditacao.downloadmanager.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.dalvetec.appmeditacao.R;
import br.com.nornedex.android.textviews.CustomTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownloadManagerFragment_ViewBinding<T extends DownloadManagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadManagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or has another type, and names the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_download_manager_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDownloadsPlaceholderText = Utils.findRequiredViewAsType(source, R.id.fragment_download_manager_empty_text, "field 'noDownloadsPlaceholderText'", CustomTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so unbinding may happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.noDownloadsPlaceholderText = null;

    this.target = null;
  }
}
