package br.com.nornedex.android.recyclerviews.filtersrecyclerview.model;

/**
 * Brick interface to be implemented by filters.
 */
public interface FilterModel {

    /**
     *
     * @param isChecked if the filter has been selected by the user
     */
    void setIsSelected(boolean isChecked);

    /**
     *
     * @return a unique identifier for the filter. Used to identify repeated filters.
     */
    String getDescription();

    /**
     *
     * @return if the filter has been selected by the user
     */
    boolean isSelected();

    int getItemsCount();

    boolean getIsLastFilter();

}
