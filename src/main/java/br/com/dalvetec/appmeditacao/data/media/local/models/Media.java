package br.com.dalvetec.appmeditacao.data.media.local.models;

/**
 * A media file of an exercise: its file name and the exercise sequence (as text) that prefixes
 * the downloaded file.
 */
public class Media {

    private String fileName;
    private String sequence;

    public Media(String fileName, String sequence) {
        this.fileName = fileName;
        this.sequence = sequence;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSequence() {
        return sequence;
    }
}
