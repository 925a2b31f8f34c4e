/*
 * Converts BottomNavigationItem models into AHBottomNavigationItem objects from the
 * AHBottomNavigation library. The single-item method copies the title, drawable and color into the
 * library item's constructor. The list method applies it to each element, keeping their order.
 */
package br.com.nornedex.android.bottomnav.component.model;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;

public class BottomNavigationToAHBottomNavigationItemMapper {

    private BottomNavigationToAHBottomNavigationItemMapper() {
    }

    public static AHBottomNavigationItem mapBottomNavigationToAHBottomNavigationItem(BottomNavigationItem item) {
        return new AHBottomNavigationItem(item.getTitle(), item.getDrawable(), item.getColor());
    }

    public static ArrayList<AHBottomNavigationItem> mapBottomNavigationListToAHBottomNavigationItemList(
            ArrayList<BottomNavigationItem> items) {
        // Sized to the input so adding the items never needs to grow the array. An empty input
        // gives an empty list, and a null list throws on size.
        ArrayList<AHBottomNavigationItem> mapped = new ArrayList<>(items.size());
        for (BottomNavigationItem item : items) {
            mapped.add(mapBottomNavigationToAHBottomNavigationItem(item));
        }
        return mapped;
    }
}
