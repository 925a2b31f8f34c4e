/*
 * Error type for the local data source, carrying an ErrorType whose enum name is also its message.
 */
package br.com.dalvetec.appmeditacao.data.common.local;

import br.com.dalvetec.appmeditacao.data.model.DataSourceResponseError;

public class LocalDataSourceResponseError extends DataSourceResponseError {

    private ErrorType errorType;

    public enum ErrorType {
        InvalidData,
        FailedTransaction,
        NoResults,
    }

    /**
     * Shared ready-made instances, one per ErrorType. They are mutable through setErrorType, so
     * changing one affects every holder.
     */
    public static final LocalDataSourceResponseError InvalidData = new LocalDataSourceResponseError(ErrorType.InvalidData);
    public static final LocalDataSourceResponseError FailedTransaction = new LocalDataSourceResponseError(ErrorType.FailedTransaction);
    public static final LocalDataSourceResponseError NoResults = new LocalDataSourceResponseError(ErrorType.NoResults);


    /**
     * The no-argument form defaults to InvalidData.
     */
    public LocalDataSourceResponseError() {
        errorType = ErrorType.InvalidData;
    }

    public LocalDataSourceResponseError (ErrorType errorType) {
        this.errorType = errorType;
    }

    /**
     * getMessage returns the enum constant name, e.g. "NoResults", not human-readable text.
     */
    @Override
    public String getMessage() {
        return this.errorType.toString();
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

}
