/*
 * Converts a Retrofit Result into an Observable that either emits the response body or fails with
 * a ResultError. A transport failure becomes NoConnection when it is a failed host lookup or
 * refused connection, and Unknown otherwise, carrying the exception's message. A response with a
 * non-success status becomes BadResponse, carrying the message parsed from the JSON error body, or
 * a fallback when that body cannot be read. For example, a ConnectException gives NoConnection,
 * while a 401 whose body has a "data" object gives BadResponse with that object's message.
 */
package br.com.dalvetec.appmeditacao.data.common.remote;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

import rx.Observable;

public class ResponseValidator {

    private static final String defaultMessage = "Erro de API";

    /**
     * isError() is tested first because a Result that holds an error has no response to inspect.
     */
    private <T> boolean isResponseSuccessful(Result<T> result) {
        return !result.isError() && result.response().isSuccessful();
    }

    public <T> Observable<T> convertResultToModel(Result<T> result) {
        Observable<T> observable;

        if (isResponseSuccessful(result)) {
            // On success the body is emitted as is, including a null body.
            observable = Observable.just(result.response().body());
        } else {
            ResultError resultError = getGenericResultError();
            if (result.isError()) {
                resultError = getResultError(result);
            } else if (!result.response().isSuccessful()) {
                resultError = getResultError(result.response());
            }

            observable = Observable.error(resultError);
        }

        return observable;
    }

    private ResultError getResultError(Result result) {
        String errorMessage = result.error().getMessage();
        ResultError.ErrorType errorType = ResultError.ErrorType.Unknown;

        // A failed host lookup or a refused connection is reported as no connection; every other
        // failure is Unknown.
        if (result.error() instanceof UnknownHostException || result.error() instanceof ConnectException) {
            errorType = ResultError.ErrorType.NoConnection;
        }

        return new ResultError(errorType, errorMessage);
    }

    private ResultError getResultError(Response response) {
        // The status code is dropped; only the parsed message reaches the ResultError.
        String errorMessage = convertResponseBodyToErrorMessage(response.errorBody());
        return new ResultError(ResultError.ErrorType.BadResponse, errorMessage);
    }

    private String convertResponseBodyToErrorMessage(ResponseBody errorBody) {
        Gson gson = new Gson();
        RemoteError remoteError;
        try {
            // string() consumes the body, so it can be read only once; a read failure returns that
            // exception's message instead of the fallback.
            remoteError = gson.fromJson(errorBody.string(), RemoteError.class);
        } catch (IOException e) {
            return e.getMessage();
        } catch (JsonParseException e) {
            // A body that is not JSON, such as a proxy's error page, gets the fallback message.
            return defaultMessage;
        }
        // An empty body, or one without the data key, gets the fallback message too.
        if (remoteError == null || remoteError.getRemoteDataError() == null) {
            return defaultMessage;
        }
        return remoteError.getRemoteDataError().getErrorMessage();
    }

    private ResultError getGenericResultError() {
        return new ResultError(ResultError.ErrorType.Unknown, defaultMessage);
    }
}
