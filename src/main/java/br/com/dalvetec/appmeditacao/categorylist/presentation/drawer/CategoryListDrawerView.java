/*
 * Drawer panel: inflates its layout, then fills the item container with one text row per menu item
 * from the presenter. A row tap starts that item's activity with a plain intent and asks the
 * drawer manager to close the drawer. onResume rebuilds the rows, so they follow the presenter's
 * current list.
 */
package br.com.dalvetec.appmeditacao.categorylist.presentation.drawer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.R;
import br.com.dalvetec.appmeditacao.data.model.DrawerMenuItem;
import br.com.nornedex.android.cleanbase.presentation.activity.DrawerActivity;
import br.com.nornedex.android.cleanbase.presentation.activity.DrawerManager;
import br.com.nornedex.android.textviews.CustomTextView;

/**
 * Drawer content of the category list: one row per menu item; a tap opens the item's screen and
 * closes the drawer.
 */
public class CategoryListDrawerView extends LinearLayout implements DrawerActivity.DrawerStateListener {

    private final DrawerMenuPresenter presenter;
    private final DrawerManager drawerManager;
    private final LinearLayout itemsContainer;

    public CategoryListDrawerView(Context context, DrawerMenuPresenter presenter, DrawerManager drawerManager) {
        super(context);
        this.presenter = presenter;
        this.drawerManager = drawerManager;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_category_list_drawer, this, true);
        itemsContainer = (LinearLayout) findViewById(R.id.view_category_list_drawer_items);
        showMenuItems();
    }

    private void showMenuItems() {
        // Cleared first so a rebuild from onResume replaces the rows rather than adding a second
        // set.
        itemsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final DrawerMenuItem item : presenter.getMenuItems()) {
            CustomTextView row = (CustomTextView) inflater.inflate(R.layout.view_category_list_drawer_item, itemsContainer, false);
            row.setText(item.getTitle());
            row.setOnClickListener(v -> {
                getContext().startActivity(new Intent(getContext(), item.getActivityClass()));
                drawerManager.closeDrawer();
            });
            itemsContainer.addView(row);
        }
    }

    /**
     * Nothing to do when the drawer closes; the rows stay as built.
     */
    @Override
    public void onDrawerClosed() {

    }

    @Override
    public void onResume() {
        showMenuItems();
    }
}
