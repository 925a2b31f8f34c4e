/*
 * Converts errors from remote, local and shared-preferences data sources into PresenterError
 * values for the presentation layer. map dispatches on the runtime type to one of three static
 * converters. Anything else, including null, gets a default Unknown error. The remote and local
 * converters translate the source's error type and copy its message, while the shared-preferences
 * one always yields Unknown with an empty message.
 */
package br.com.dalvetec.appmeditacao.base.presentation.mappers;

import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;
import br.com.dalvetec.appmeditacao.data.common.local.LocalDataSourceResponseError;
import br.com.dalvetec.appmeditacao.data.common.remote.ResultError;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesDataSourceResponseError;

public class DatasourceErrorToPresenterErrorMapper extends Throwable {
	
	
	public static PresenterError map(Throwable t) {
		if (t instanceof ResultError) {
			return mapResultErrorToPresenterError((ResultError) t);
		} else if (t instanceof LocalDataSourceResponseError) {
			return mapLocalDataSourceResponseErrorToPresenterError((LocalDataSourceResponseError) t);
		} else if (t instanceof SharedPreferencesDataSourceResponseError) {
			return mapSharedPreferencesDataSourceResponseErrorToPresenterError((SharedPreferencesDataSourceResponseError) t);
		}
		// For example, an IOException or a null input reaches here and gives type Unknown with a
		// null message.
		return new PresenterError();
	}
	
	
	public static PresenterError mapResultErrorToPresenterError(ResultError resultError) {
		PresenterError presenterError = new PresenterError();
		// BadResponse becomes InvalidData and NoConnection stays NoConnection. Unknown and any
		// other value fall to Unknown.
		switch (resultError.getErrorType()) {
			case BadResponse:
				presenterError.setErrorType(PresenterError.ErrorType.InvalidData);
				break;
			case NoConnection:
				presenterError.setErrorType(PresenterError.ErrorType.NoConnection);
				break;
			case Unknown:
				presenterError.setErrorType(PresenterError.ErrorType.Unknown);
				break;
			default:
				presenterError.setErrorType(PresenterError.ErrorType.Unknown);
				break;
		}
		
		presenterError.setMessage(resultError.getMessage());
		return presenterError;
	}
	
	public static PresenterError mapLocalDataSourceResponseErrorToPresenterError(LocalDataSourceResponseError localDataSourceResponseError) {
		PresenterError presenterError = new PresenterError();
		// FailedTransaction is reported as Unknown, so the view cannot tell it apart from an
		// unexpected failure. NoResults and InvalidData keep their meaning.
		switch (localDataSourceResponseError.getErrorType()) {
			case FailedTransaction:
				presenterError.setErrorType(PresenterError.ErrorType.Unknown);
				break;
			case NoResults:
				presenterError.setErrorType(PresenterError.ErrorType.NoResults);
				break;
			case InvalidData:
				presenterError.setErrorType(PresenterError.ErrorType.InvalidData);
				break;
			default:
				presenterError.setErrorType(PresenterError.ErrorType.Unknown);
				break;
		}
		
		presenterError.setMessage(localDataSourceResponseError.getMessage());
		return presenterError;
	}
	
	public static PresenterError mapSharedPreferencesDataSourceResponseErrorToPresenterError(SharedPreferencesDataSourceResponseError sharedPreferencesDataSourceResponseError) {
		// The input's details are ignored: type Unknown, with an empty rather than null message.
		return new PresenterError(PresenterError.ErrorType.Unknown, "");
	}
}
