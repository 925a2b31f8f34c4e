/*
 * Turns a remote progress response into one flat ProgressDB record. Each of the six metrics in the
 * response's data holds a quantity and a unit, and each pair is copied into two matching setters
 * on a new record. The static map method keeps no state, so it returns a new record on every call.
 */
package br.com.dalvetec.appmeditacao.data.progress.mappers;

import br.com.dalvetec.appmeditacao.data.progress.local.models.ProgressDB;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.ProgressDataResponseModel;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.ProgressResponseModel;

public class ProgressRemoteDataSourceToProgressLocalDataSourceMapper {
    public static ProgressDB map(ProgressResponseModel model) {
        // Reads the nested data once and calls two getters on each metric; nothing is
        // null-checked, so a null data or metric object throws NullPointerException.
        ProgressDataResponseModel data = model.getData();
        ProgressDB progressDB = new ProgressDB();
        // Each quantity must go with the unit of the same metric; a crossed pair would store a
        // value under the wrong label without any error.
        progressDB.setAlreadyMeditatedQuantity(data.getAlreadyMeditated().getQuantity());
        progressDB.setAlreadyMeditatedUnit(data.getAlreadyMeditated().getUnit());
        progressDB.setAverageSessionTimeQuantity(data.getAverageSessionTime().getQuantity());
        progressDB.setAverageSessionTimeUnit(data.getAverageSessionTime().getUnit());
        progressDB.setDaysInARowMeditatingQuantity(data.getDaysInARowMeditating().getQuantity());
        progressDB.setDaysInARowMeditatingUnit(data.getDaysInARowMeditating().getUnit());
        progressDB.setTotalMeditationTimeQuantity(data.getTotalMeditationTime().getQuantity());
        progressDB.setTotalMeditationTimeUnit(data.getTotalMeditationTime().getUnit());
        progressDB.setTotalSessionsQuantity(data.getTotalSessions().getQuantity());
        progressDB.setTotalSessionsUnit(data.getTotalSessions().getUnit());
        progressDB.setTotalMeditatingDaysQuantity(data.getTotalMeditatingDays().getQuantity());
        progressDB.setTotalMeditatingDaysUnit(data.getTotalMeditatingDays().getUnit());
        return progressDB;
    }
}
