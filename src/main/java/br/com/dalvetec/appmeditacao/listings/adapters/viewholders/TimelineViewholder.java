package br.com.dalvetec.appmeditacao.listings.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.dalvetec.appmeditacao.listings.R;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.TimelineComponent;

/**
 * Keeps the timeline cell found once in the item view, so binding a row needs no further lookup.
 */
public class TimelineViewholder extends RecyclerView.ViewHolder {

  private TimelineComponent timelineCell;

  /**
   * Instantiates a new Timeline viewholder.
   *
   * @param itemView the item view
   */
  public TimelineViewholder(View itemView) {
    super(itemView);
    bindViews();
  }

  private void bindViews() {
    // The view with this id must be a TimelineComponent; any other type makes this cast throw.
    this.timelineCell = (TimelineComponent) itemView.findViewById(R.id.viewholder_timeline_cell_cell);
  }

  /**
   * Sets the rotation of the timeline cell.
   *
   * @param rotation the rotation of the view, in degrees
   */
  public void rotateView(float rotation) {
    // Rotates only the cell, not the whole item view, around the cell's own pivot.
    timelineCell.setRotation(rotation);
  }

  /**
   * Gets timeline cell.
   *
   * @return the timeline cell
   */
  public TimelineComponent getTimelineCell() {
    return timelineCell;
  }
}
