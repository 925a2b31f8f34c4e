/*
 * Builds the domain Progress from either source of progress data: a stored ProgressDB record or a
 * remote ProgressResponseModel. Both overloads wrap each of the six metrics in a Progress.Data of
 * quantity and unit and place them in the same fixed order. They then pass the array to
 * Progress.setData with a flag that is true on the local path and false on the remote path. The
 * methods are static and share no state.
 */
package br.com.dalvetec.appmeditacao.data.progress.mappers;

import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.ProgressDataResponseModel;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.ProgressResponseModel;
import br.com.dalvetec.appmeditacao.domain.progress.models.Progress;

public class ProgressRepositoryToProgressUseCaseMapper {
    /**
     * Maps a stored record; each Data takes the quantity getter and the unit getter of the same
     * metric, so a crossed pair would mislabel a value silently.
     */
    public static Progress map(ProgressDB progressDB) {
        Progress progress = new Progress();

        Progress.Data daysInARowMeditatingData = new Progress.Data(
                progressDB.getDaysInARowMeditatingQuantity(), progressDB.getDaysInARowMeditatingUnit());
        Progress.Data averageSessionTimeData = new Progress.Data(
                progressDB.getAverageSessionTimeQuantity(), progressDB.getAverageSessionTimeUnit());
        Progress.Data totalSessions = new Progress.Data(
                progressDB.getTotalSessionsQuantity(), progressDB.getTotalSessionsUnit());
        Progress.Data totalMeditationTime = new Progress.Data(
                progressDB.getTotalMeditationTimeQuantity(), progressDB.getTotalMeditationTimeUnit());
        Progress.Data alreadyMeditated = new Progress.Data(
                progressDB.getAlreadyMeditatedQuantity(), progressDB.getAlreadyMeditatedUnit());
        Progress.Data totalMeditatingDays = new Progress.Data(
                progressDB.getTotalMeditatingDaysQuantity(), progressDB.getTotalMeditatingDaysUnit());
        // The array order differs from the order of construction: days in a row, already
        // meditated, average session time, total meditation time, total sessions, total meditating
        // days. Keep it identical to the remote overload so both paths produce the same layout.
        Progress.Data[] dataArray = new Progress.Data[]{daysInARowMeditatingData, alreadyMeditated,
                averageSessionTimeData, totalMeditationTime, totalSessions, totalMeditatingDays};
        // The second argument is true only on this local path; what it changes is decided inside
        // Progress.setData.
        progress.setData(dataArray, true);
        return progress;
    }

    /**
     * Maps a network response straight to the domain model, with no ProgressDB in between; a null
     * data or metric object throws NullPointerException, since nothing is checked.
     */
    public static Progress map(ProgressResponseModel model) {
        Progress progress = new Progress();
        ProgressDataResponseModel progressDataResponseModel = model.getData();

        Progress.Data daysInARowMeditatingData = new Progress.Data(
                progressDataResponseModel.getDaysInARowMeditating().getQuantity(),
                progressDataResponseModel.getDaysInARowMeditating().getUnit());
        Progress.Data averageSessionTimeData = new Progress.Data(
                progressDataResponseModel.getAverageSessionTime().getQuantity(),
                progressDataResponseModel.getAverageSessionTime().getUnit());
        Progress.Data totalSessions = new Progress.Data(
                progressDataResponseModel.getTotalSessions().getQuantity(),
                progressDataResponseModel.getTotalSessions().getUnit());
        Progress.Data totalMeditationTime = new Progress.Data(
                progressDataResponseModel.getTotalMeditationTime().getQuantity(),
                progressDataResponseModel.getTotalMeditationTime().getUnit());
        Progress.Data alreadyMeditated = new Progress.Data(
                progressDataResponseModel.getAlreadyMeditated().getQuantity(),
                progressDataResponseModel.getAlreadyMeditated().getUnit());
        Progress.Data totalMeditatingDays = new Progress.Data(
                progressDataResponseModel.getTotalMeditatingDays().getQuantity(),
                progressDataResponseModel.getTotalMeditatingDays().getUnit());

        Progress.Data[] dataArray = new Progress.Data[]{daysInARowMeditatingData, alreadyMeditated,
                averageSessionTimeData, totalMeditationTime, totalSessions, totalMeditatingDays};

        // False marks the remote path, against true in the ProgressDB overload.
        progress.setData(dataArray, false);
        return progress;
    }
}
