/*
 * Empty marker error type that DataSourceResponse checks for to flag a failed result.
 */
package br.com.dalvetec.appmeditacao.data.model;

public class DataSourceResponseError extends Throwable {}
