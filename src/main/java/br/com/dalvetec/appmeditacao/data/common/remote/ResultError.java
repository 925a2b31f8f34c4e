package br.com.dalvetec.appmeditacao.data.common.remote;

/**
 * Error of a remote call: the server refused it, it could not reach the server, or anything else.
 */
public class ResultError extends Throwable {

    public enum ErrorType {
        BadResponse,
        NoConnection,
        Unknown
    }

    private ErrorType errorType;

    public ResultError(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public ResultError(Throwable throwable) {
        super(throwable.getMessage(), throwable);
        this.errorType = throwable instanceof ResultError
                ? ((ResultError) throwable).getErrorType() : ErrorType.Unknown;
    }

    public ErrorType getErrorType() {
        return errorType;
    }
}
