package br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces;

/**
 * Interface for the different types of view models that will be
 * used as elements of a list
 */
public interface IListViewModel {
}
