/*
 * Manages a private downloads folder under the app's files directory, created on construction if
 * missing. getFormattedFileName names download targets as sequence_seconds_fileName.
 * isExerciseFile later finds a media's file by that sequence prefix and file-name suffix, so the
 * two must keep the same layout. getDirectoryFiles supplies the listing that lookup scans, and
 * moveFileToPermanentStorage renames a finished file into the folder under its last path segment.
 */
package br.com.dalvetec.appmeditacao.data.media.local;

import android.content.Context;
import android.net.Uri;

import br.com.dalvetec.appmeditacao.data.media.local.models.DownloadParams;
import br.com.dalvetec.appmeditacao.data.media.local.models.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadFileSystemHelper {

    private File projectDirectory;
    private static final String downloadDirectory = "downloads";
    private static final String SLASH = "/";
    private static final String UNDERSCORE = "_";
    /**
     * Divides System.currentTimeMillis down to whole seconds for the file-name timestamp.
     */
    private static final int ONE_THOUSAND = 1000;

    public DownloadFileSystemHelper(Context applicationContext) {

        projectDirectory = new File(applicationContext.getFilesDir().getAbsolutePath() +
                File.separator + downloadDirectory);

        if (!this.isDirectoryCreated(projectDirectory)) {
            projectDirectory.mkdirs();
        }
    }

    /**
     * The name must start with the sequence and end with the file name, each set off by an
     * underscore, so the timestamp between them is ignored.
     */
    protected boolean isExerciseFile(File file, Media media) {
        String exerciseSequence = media.getSequence();
        String fileName = media.getFileName();
        // With sequence "3" and name "breath.mp3", "3_1234_breath.mp3" matches.
        // "13_1234_breath.mp3" does not, because the underscore stops "3" from matching inside
        // "13".
        return file.getName().startsWith(exerciseSequence + UNDERSCORE)
                && file.getName().endsWith(UNDERSCORE + fileName);
    }

    protected List<File> getDirectoryFiles() {

        return new ArrayList<>(Arrays.asList(projectDirectory.listFiles()));
    }

    protected boolean moveFileToPermanentStorage(Uri temporaryUri) {

        String destinationUri = temporaryUri.getLastPathSegment();
        File oldFile = new File(temporaryUri.toString());
        File newFile = new File(projectDirectory.toString() + SLASH + destinationUri);

        return oldFile.renameTo(newFile);
    }

    protected Uri getFormattedFileName(DownloadParams downloadParams) {

        String sequence = String.valueOf(downloadParams.getExerciseSequence());
        String name = downloadParams.getFileName();
        // Example: sequence 3, name breath.mp3 and 1234567 ms give <downloads>/3_1234_breath.mp3.
        Long tsLong = System.currentTimeMillis() / ONE_THOUSAND;

        Uri destinationUri = Uri.parse(projectDirectory.toString()
                + SLASH + sequence + UNDERSCORE + tsLong.toString() + UNDERSCORE + name);

        return destinationUri;
    }

    private boolean isDirectoryCreated(File file) {
        return file.exists() && file.isDirectory();
    }

}
