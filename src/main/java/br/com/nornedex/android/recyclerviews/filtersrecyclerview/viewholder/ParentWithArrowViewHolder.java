package br.com.nornedex.android.recyclerviews.filtersrecyclerview.viewholder;

import android.view.View;
import android.widget.ImageView;

import br.com.nornedex.android.utils.animations.RotationEffectHelper;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

/**
 * Brick class to extend the ExpandableRecyclerViews' ParentViewHolder and setup an
 * arrow view to control the parents' expanding state.
 *
 */
public abstract class ParentWithArrowViewHolder extends ParentViewHolder {

    private boolean mIsExpandable;

    /**
     * Rotations in degrees: -90 when not expandable, 0 when collapsed, 180 when expanded.
     */
    private int NOT_EXPANDABLE_POSITION = -90;

    private int INITIAL_POSITION = 0;

    private int ROTATED_POSITION = 180;

    protected abstract ImageView getArrowView();

    public ParentWithArrowViewHolder(View itemView) {
        super(itemView);

        // Passing true never reads the arrow, so subclasses may bind it later. Calling
        // setExpandable(false) needs the arrow already bound.
        setExpandable(true);
    }

    /**
     * Rotates the arrow view at the given position without animation
     * according to the given parameter status
     *
     * @param expanded if the row view it is expanded or not
     */
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        // A non-expandable parent keeps its -90 rotation whatever the expansion state.
        if (isExpandable()) {
            if (expanded) {
                getArrowView().setRotation(ROTATED_POSITION);
            } else {
                getArrowView().setRotation(INITIAL_POSITION);
            }
        }
    }

    /**
     * Rotates the arrow view with animation according to the given
     * parameter status
     *
     * @param expanded if the row view it is expanded or not
     */
    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
        if (isExpandable()) {
            if (expanded) {
                // setExpanded has already set the final angle; the two turns of half a circle go
                // in opposite directions.
                RotationEffectHelper.rotateView(getArrowView(), INITIAL_POSITION, -ROTATED_POSITION);
            } else {
                RotationEffectHelper.rotateView(getArrowView(), INITIAL_POSITION, ROTATED_POSITION);
            }
        }
    }

    /**
     *
     * @return if this parent can be expanded to showing it childs
     */
    public boolean isExpandable() {
        return mIsExpandable;
    }

    /**
     *
     * @param expandable whether the parent can be expanded to show its children
     */
    public void setExpandable(boolean expandable) {
        mIsExpandable = expandable;
        // setExpandable(true) does not undo the -90 rotation; call setExpanded afterwards to
        // restore 0 or 180.
        if (!expandable) {
            getArrowView().setRotation(NOT_EXPANDABLE_POSITION);
        }
    }
}
