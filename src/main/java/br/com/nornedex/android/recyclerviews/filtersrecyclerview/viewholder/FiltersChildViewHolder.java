package br.com.nornedex.android.recyclerviews.filtersrecyclerview.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.nornedex.android.recyclerviews.filtersrecyclerview.model.FilterCategoryModel;
import br.com.nornedex.android.recyclerviews.filtersrecyclerview.model.FilterModel;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.google.common.base.Preconditions;

import java.util.List;

/**
 * Brick class to be extended to setup filter selection and deselection in UI components.
 *
 */
public abstract class FiltersChildViewHolder extends ChildViewHolder {

    /**
     * bindViews runs inside this constructor, before subclass field initializers. Fields it
     * assigns must not have initializers, or those initializers would overwrite them afterwards.
     */
    public FiltersChildViewHolder(View itemView) {
        super(itemView);

        bindViews(itemView);

        // Checked right after binding, so a subclass that leaves a view unset fails when the
        // holder is created, not later while binding a row.
        Preconditions.checkNotNull(getRadioButtonView(), "Radio button view cannot be null!");
        Preconditions.checkNotNull(getDividerView(), "Divider view cannot be null!");
        Preconditions.checkNotNull(getClickableView(), "Clickable view cannot be null");
        Preconditions.checkNotNull(getLabelView(), "Label view cannot be null");
        Preconditions.checkNotNull(getCheckBoxView(), "Checkbox view cannot be null!");
    }

    /**
     * Shows the correct input type, either a checkbox or radio button, and checks it
     * according to the filter's selection state
     *
     * @param filterCategory filter category that contains the child
     * @param filter filter to be selected
     */
    public void setSelected(FilterCategoryModel filterCategory, FilterModel filter) {
        // Uses INVISIBLE rather than GONE, so the hidden input keeps its space and the label stays
        // in place in both modes.
        if (filterCategory.isExclusive()) {
            getCheckBoxView().setVisibility(View.INVISIBLE);
            getRadioButtonView().setVisibility(View.VISIBLE);
            getRadioButtonView().setChecked(filter.isSelected());
        } else {
            getCheckBoxView().setVisibility(View.VISIBLE);
            getRadioButtonView().setVisibility(View.INVISIBLE);
            getCheckBoxView().setChecked(filter.isSelected());
        }
    }

    /**
     * Deselects every sibling filter if the category is exclusive (radio buttons).
     *
     * @param filterCategory filter category that contains the child
     * @param filter filter to be selected
     */
    public void deselectSiblingOptionsIfNeeded(FilterCategoryModel filterCategory, FilterModel filter) {
        if(filterCategory.isExclusive()) {
            // Unchecked cast: every element of getFiltersList must be a FilterModel, or iterating
            // throws ClassCastException.
            List<FilterModel> childItemList = (List<FilterModel>) filterCategory.getFiltersList();
            for (FilterModel option : childItemList) {
                // Compares by reference, so a different instance with the same description is
                // still deselected.
                if(option != filter) {
                    // Only the model is changed here; sibling rows show the new state once they
                    // are bound again.
                    option.setIsSelected(false);
                }
            }
        }
    }

    /**
     * Override to find and store the required views
     *
     * @param itemView the view that was bound to the viewHolder
     */
    public abstract void bindViews(View itemView);

    /**
     *
     * @return divider view
     */
    public abstract View getDividerView();

    /**
     *
     * @return radio button view
     */
    public abstract RadioButton getRadioButtonView();

    /**
     *
     * @return label view
     */
    public abstract TextView getLabelView();

    /**
     *
     * @return checkbox view
     */
    public abstract CheckBox getCheckBoxView();

    /**
     *
     * @return clickable view
     */
    public abstract View getClickableView();

}
