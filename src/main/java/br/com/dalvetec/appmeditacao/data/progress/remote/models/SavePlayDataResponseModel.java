package br.com.dalvetec.appmeditacao.data.progress.remote.models;

/**
 * Content of the answer to a saved play list; the app reads nothing from it.
 */
public class SavePlayDataResponseModel {
}
