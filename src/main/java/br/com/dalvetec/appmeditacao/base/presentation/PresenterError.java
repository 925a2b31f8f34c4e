/*
 * Throwable carrying a presentation-layer error category and its own message, which the getMessage
 * override returns instead of Throwable's.
 */
package br.com.dalvetec.appmeditacao.base.presentation;

public class PresenterError extends Throwable {
	public enum ErrorType {
		InvalidData, NoConnection, Unknown, NoResults
	}
	
	private ErrorType	errorType;
	private String	message;
	
	/**
	 * Defaults the type to Unknown and leaves the message null.
	 */
	public PresenterError() {
		setErrorType(ErrorType.Unknown);
	}
	
	public PresenterError(ErrorType errorType, String message) {
		setErrorType(errorType);
		setMessage(message);
	}
	
	public ErrorType getErrorType() {
		return errorType;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setErrorType(ErrorType errorType) {
		this.errorType = errorType;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
}
