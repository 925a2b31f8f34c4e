/*
 * Manages locally stored play records for syncing and uses the sent flag to split them into
 * pending and already sent groups. getUnsyncData flips pending rows to sent and saves them.
 * updateUnsyncData flips sent rows back to pending. deleteAll removes the sent rows. The row
 * queries run on the calling thread before any Observable is returned.
 */
package br.com.dalvetec.appmeditacao.data.playdata;

import br.com.dalvetec.appmeditacao.data.common.local.GenericCrudDbFlow;
import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB_Table;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import rx.Observable;

public class PlayDataLocalDataSource extends GenericCrudDbFlow<PlayDataDB> {

    public Observable<List<PlayDataDB>> getUnsyncData() {
        // Fetches rows with sent false; these same objects are flipped to true, so the list handed
        // to saveAll already marks them as sent.
        List<PlayDataDB> unsyncPlayDataDBList = getUnsyncPlayData();

        unsyncPlayDataDBList = togglePlayData(unsyncPlayDataDBList);

        return saveAll(unsyncPlayDataDBList);
    }

    public Observable<EmptyResult> deleteAll() {

        // Deletes only rows already marked sent; pending rows are kept.
        List<PlayDataDB> syncPlayDataDBList = getSyncPlayData();

        for (PlayDataDB playDataDB : syncPlayDataDBList) {
            getModelAdapter().delete(playDataDB);
        }

        return Observable.just(new EmptyResult());
    }

    /**
     * Toggles the sent flag of the already sent play data and saves it again.
     * @return observable emitting whether saving returned a result
     */
    public Observable<Boolean> updateUnsyncData() {
        List<PlayDataDB> syncPlayDataDBList = getSyncPlayData();

        // Gives true whenever saveAll returns an Observable at all; it does not reflect what that
        // Observable later emits.
        return saveAll(togglePlayData(syncPlayDataDBList)) != null
                ? Observable.just(true)
                : Observable.just(false);
    }

    private List<PlayDataDB> getSyncPlayData() {
        return this.getTable()
                .where(PlayDataDB_Table.sent.eq(true))
                .queryList();
    }

    private List<PlayDataDB> getUnsyncPlayData() {
        return this.getTable()
                .where(PlayDataDB_Table.sent.eq(false))
                .queryList();
    }

    private List<PlayDataDB> togglePlayData(List<PlayDataDB> list){
        // peek changes each element in place, and collect forces it to run; an empty list is
        // returned unchanged. For example, flags [false, true] become [true, false].
        return list.size() > 0
                ? StreamSupport.stream(list)
                    .peek(playData -> playData.setSent(!playData.isSent()))
                    .collect(Collectors.toList())
                : list;
    }

    @Override
    protected ModelAdapter<PlayDataDB> getModelAdapter() {
        return FlowManager.getModelAdapter(PlayDataDB.class);
    }

    @Override
    protected From<PlayDataDB> getTable() {
        return SQLite.select().from(PlayDataDB.class);
    }

    @Override
    protected PlayDataDB objectById(String id) {
        // Integer.valueOf throws NumberFormatException when id is not numeric text, and
        // querySingle gives null when no row matches.
        return this.getTable()
                .where(PlayDataDB_Table.id.eq(Integer.valueOf(id).intValue()))
                .querySingle();
    }

}
