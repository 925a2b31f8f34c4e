/*
 * Contract for a source of drawer menu items; callers get the list wrapped in a
 * DataSourceResponse.
 */
package br.com.dalvetec.appmeditacao.data.source.drawer;

import br.com.dalvetec.appmeditacao.data.model.DataSourceResponse;
import br.com.dalvetec.appmeditacao.data.model.DrawerMenuItem;

import java.util.ArrayList;

public interface DrawerMenuItemsDataSource {

    DataSourceResponse<ArrayList<DrawerMenuItem>> getMenuItems();
}
