/*
 * Contract for a timeline cell whose identifier, allowed flag and downloaded flag can all be read
 * and changed.
 */
package br.com.dalvetec.appmeditacao.listings.viewmodels.interfaces;

public interface ITimelineCellViewModel {
    String getId();
    void setId(String id);

    boolean isAllowed();
    void setIsAllowed(boolean isAllowed);

    boolean isDownloaded();
    void setIsDownloaded(boolean isDownloaded);
}
