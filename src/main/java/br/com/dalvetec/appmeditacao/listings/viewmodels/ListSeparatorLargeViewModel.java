/*
 * Empty marker type for a larger separator row. It is distinguished from the plain separator only
 * by its class.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels;

import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListSeparatorViewModel;
import br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces.IListViewModel;

public class ListSeparatorLargeViewModel implements IListViewModel, IListSeparatorViewModel {
}
