/*
 * Converts stored play records into the request body used to upload them, with one request entry
 * per record in the list's order.
 */
package br.com.dalvetec.appmeditacao.data.playdata.mappers;

import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.SavePlayDataListRequestModel;
import br.com.dalvetec.appmeditacao.data.progress.remote.models.SavePlayDataRequestModel;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class PlayDataLocalToRemoteMapper {
    public static SavePlayDataListRequestModel map(List<PlayDataDB> playDataDBList) {

        SavePlayDataListRequestModel savePlayDataListRequestModel = new SavePlayDataListRequestModel();

        // An empty input list yields an empty playData list, not null.
        List<SavePlayDataRequestModel> converted =
                StreamSupport.stream(playDataDBList)
                    .map(PlayDataLocalToRemoteMapper::convert)
                    .collect(Collectors.toList());

        savePlayDataListRequestModel.setPlayData(converted);

        return savePlayDataListRequestModel;
    }

    /**
     * Copies the play date, duration, exercise id and done flag; the local id and the sent flag
     * are not passed on.
     */
    static SavePlayDataRequestModel convert(PlayDataDB playDataDB) {
        return new SavePlayDataRequestModel(
                playDataDB.getPlayDate(),
                playDataDB.getDuration(),
                playDataDB.getExerciseId(),
                playDataDB.isDone()
        );
    }
}
