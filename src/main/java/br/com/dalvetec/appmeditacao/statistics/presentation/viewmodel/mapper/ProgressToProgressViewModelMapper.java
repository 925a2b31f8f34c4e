/*
 * Converts a domain Progress into a StatisticViewModel for the statistics screen. map reads six
 * DataType entries from the progress data, takes a quantity and a unit from each, copies the
 * database-origin flag, and passes all thirteen values to the view model constructor in its
 * declared order. It holds no state and is used as a method reference by StatisticsPresenter.
 */
package br.com.dalvetec.appmeditacao.statistics.presentation.viewmodel.mapper;

import br.com.dalvetec.appmeditacao.domain.progress.models.Progress;
import br.com.dalvetec.appmeditacao.statistics.presentation.viewmodel.StatisticViewModel;

public class ProgressToProgressViewModelMapper {

    /**
     * All six DataType keys must have an entry, because getQuantity and getUnit are called on each
     * lookup result with no null check; each entry is looked up twice, once per accessor.
     */
    public static StatisticViewModel map(Progress progress) {
        int daysInARowMeditating = progress.getProgressData().get(Progress.DataType.DaysInARowMeditating)
                .getQuantity();
        String daysInARowMeditatingUnit = progress.getProgressData().get(Progress.DataType.DaysInARowMeditating)
                .getUnit();

        int averageSessionTime = progress.getProgressData().get(Progress.DataType.AverageSessionTime)
                .getQuantity();
        String averageSessionTimeUnit = progress.getProgressData().get(Progress.DataType.AverageSessionTime)
                .getUnit();

        int totalSessions = progress.getProgressData().get(Progress.DataType.TotalSessions)
                .getQuantity();
        String totalSessionsUnit = progress.getProgressData().get(Progress.DataType.TotalSessions)
                .getUnit();

        int totalMeditationTime = progress.getProgressData().get(Progress.DataType.TotalMeditationTime)
                .getQuantity();
        String totalMeditationTimeUnit = progress.getProgressData().get(Progress.DataType.TotalMeditationTime)
                .getUnit();

        int alreadyMeditated = progress.getProgressData().get(Progress.DataType.AlreadyMeditated)
                .getQuantity();
        String alreadyMeditatedUnit = progress.getProgressData().get(Progress.DataType.AlreadyMeditated)
                .getUnit();

        // These local names drop the Days suffix but still fill the totalMeditatingDays pair of
        // the view model.
        int totalMeditating = progress.getProgressData().get(Progress.DataType.TotalMeditatingDays)
                .getQuantity();
        String totalMeditatingUnit = progress.getProgressData().get(Progress.DataType.TotalMeditatingDays)
                .getUnit();
        boolean isFromDB = progress.isFromDatabase();

        return new StatisticViewModel(daysInARowMeditating, daysInARowMeditatingUnit,
                averageSessionTime, averageSessionTimeUnit,
                totalSessions, totalSessionsUnit,
                totalMeditationTime, totalMeditationTimeUnit,
                alreadyMeditated, alreadyMeditatedUnit,
                totalMeditating, totalMeditatingUnit,
                isFromDB);
    }
}
