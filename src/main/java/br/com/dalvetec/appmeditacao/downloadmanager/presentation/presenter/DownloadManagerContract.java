package br.com.dalvetec.appmeditacao.downloadmanager.presentation.presenter;

import android.content.Context;

import br.com.dalvetec.appmeditacao.downloadmanager.presentation.viewmodel.DownloadManagerViewModel;
import br.com.nornedex.android.cleanbase.presentation.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface DownloadManagerContract {
    interface Presenter extends BasePresenter {
        /**
         * Emits the downloaded exercises grouped under their category's name, the sections in a
         * stable order.
         */
        Observable<HashMap<String, List<DownloadManagerViewModel>>> getDownloads(Context context);
    }
}
