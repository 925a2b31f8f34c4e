package br.com.dalvetec.appmeditacao.downloadmanager.presentation.viewmodel;

/**
 * One downloaded exercise in the download manager: its id, used to remove the media, and the name
 * shown.
 */
public class DownloadManagerViewModel {
    private final String id;
    private final String name;

    public DownloadManagerViewModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
