/*
 * Marker for separator rows, so the separator builder accepts only separators as decorations.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces;

public interface IListSeparatorViewModel extends IListViewModel {
}
