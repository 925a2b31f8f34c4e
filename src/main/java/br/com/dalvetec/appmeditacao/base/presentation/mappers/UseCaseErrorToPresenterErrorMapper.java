/*
 * Maps any use-case throwable to a default Unknown PresenterError with a null message, ignoring
 * the input.
 */
package br.com.dalvetec.appmeditacao.base.presentation.mappers;

import br.com.dalvetec.appmeditacao.base.presentation.PresenterError;

public class UseCaseErrorToPresenterErrorMapper {
	
	public static PresenterError map(Throwable t) {
		return new PresenterError();
	}
	
}
