package br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource;

import br.com.dalvetec.appmeditacao.data.model.DataSourceResponseError;

/**
 * A value that the preferences do not hold or could not write.
 */
public class SharedPreferencesDataSourceResponseError extends DataSourceResponseError {
}
