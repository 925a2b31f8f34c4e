package br.com.nornedex.android.recyclerviews.filtersrecyclerview.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Preconditions;

/**
 * Brick class to be extended to setup filter categories' header views.
 */
public abstract class FiltersParentViewHolder extends ParentWithArrowViewHolder {

    public FiltersParentViewHolder(View itemView) {
        // The superclass constructor calls setExpandable(true), which does not touch the arrow, so
        // the arrow can still be unbound at that point.
        super(itemView);

        // Same rule as the child holder: fields set in bindViews must not have initializers.
        bindViews(itemView);

        Preconditions.checkNotNull(getHeaderView(), "Header view cannot be null!");
        Preconditions.checkNotNull(getLabelView(), "Label view cannot be null!");
        Preconditions.checkNotNull(getArrowView(), "Arrow view cannot be null!");
        Preconditions.checkNotNull(getArrowColorId(), "Arrow color id cannot be null");


        // The tint is applied once, at construction. An invalid colour id makes
        // ContextCompat.getColor throw here.
        getArrowView().setColorFilter(ContextCompat.getColor(itemView.getContext(), getArrowColorId()));
    }

    /**
     * Override to find and store the required views
     *
     * @param itemView the view that was bound to the viewHolder
     */
    public abstract void bindViews(View itemView);

    /**
     *
     * @return header view
     */
    public abstract View getHeaderView();

    /**
     *
     * @return arrow view
     */
    @Override
    public abstract ImageView getArrowView();

    /**
     *
     * @return label view
     */
    public abstract TextView getLabelView();

    /**
     *
     * @return the color resource id the arrow should have
     */
    public abstract int getArrowColorId();

}
