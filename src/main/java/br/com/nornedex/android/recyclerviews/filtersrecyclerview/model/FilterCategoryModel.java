package br.com.nornedex.android.recyclerviews.filtersrecyclerview.model;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.ArrayList;

/**
 * Brick interface to be implemented by filter's categories.
 *
 */
public interface FilterCategoryModel extends ParentListItem {
    /**
     * @return a unique identifier for the category. Used to identify repeated filters.
     */
    String getDescription();

    /**
     * @return an ArrayList of filters contained within the category
     */
    ArrayList<?> getFiltersList();

    /**
     * @return if the filters within the category are mutually exclusive.
     * If true the filters will be presented to the user as radio buttons instead of checkboxes
     */
    boolean isExclusive();
}
