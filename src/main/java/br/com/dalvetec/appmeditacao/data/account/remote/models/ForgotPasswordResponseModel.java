package br.com.dalvetec.appmeditacao.data.account.remote.models;

/**
 * The reply's content is not used.
 */
public class ForgotPasswordResponseModel {
}
