package br.com.dalvetec.appmeditacao.listings.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds a separator row; it keeps no child view references, only the item view.
 */
public class TimelineSeparatorViewholder extends RecyclerView.ViewHolder {

  /**
   * Instantiates a new Timeline separator viewholder.
   *
   * @param itemView the item view
   */
  public TimelineSeparatorViewholder(View itemView) {
    super(itemView);
  }
}
