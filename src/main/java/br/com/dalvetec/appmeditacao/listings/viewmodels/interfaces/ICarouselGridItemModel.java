/*
 * Read-only view of a carousel grid item: its identifier, name and image URL.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces;

public interface ICarouselGridItemModel {
    String getId();
    String getName();
    String getImageUrl();
}
