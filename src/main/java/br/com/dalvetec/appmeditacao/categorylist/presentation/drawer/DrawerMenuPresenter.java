/*
 * Holds the drawer's data source; getMenuItems reads it again on each call and unwraps its
 * response, so the list may change between calls. start and resume do nothing, since the drawer
 * view asks for items itself.
 */
package br.com.dalvetec.appmeditacao.categorylist.presentation.drawer;

import br.com.dalvetec.appmeditacao.data.model.DrawerMenuItem;
import br.com.dalvetec.appmeditacao.data.source.drawer.DrawerMenuItemsDataSource;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

import java.util.List;

/**
 * Presenter of the drawer menu: hands the items of its data source to the drawer view.
 */
public class DrawerMenuPresenter implements BasePresenter {

    private final DrawerMenuItemsDataSource drawerMenuItemsDataSource;

    public DrawerMenuPresenter(DrawerMenuItemsDataSource drawerMenuItemsDataSource) {
        this.drawerMenuItemsDataSource = drawerMenuItemsDataSource;
    }

    @Override
    public void start() {

    }

    @Override
    public void resume() {

    }

    public List<DrawerMenuItem> getMenuItems() {
        return drawerMenuItemsDataSource.getMenuItems().getResponse();
    }
}
