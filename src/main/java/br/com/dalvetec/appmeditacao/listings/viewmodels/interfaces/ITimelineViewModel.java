/*
 * Contract for a timeline object that only exposes a mutable identifier.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces;

public interface ITimelineViewModel {
    String getId();
    void setId(String id);
}
