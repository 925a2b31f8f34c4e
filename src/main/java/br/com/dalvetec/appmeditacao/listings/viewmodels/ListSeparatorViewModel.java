/*
 * Empty marker type for the plain separator row. A list can tell it apart from other rows only by
 * its class.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels;

import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListSeparatorViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;

public class ListSeparatorViewModel implements IListViewModel, IListSeparatorViewModel {
}
