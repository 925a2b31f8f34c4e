/*
 * Hook through which a framework sets itself up against the application.
 */
package br.com.dalvetec.appmeditacao.app.frameworks;

import br.com.dalvetec.appmeditacao.app.MediteseApplication;

public interface PluggableFrameworks {
	void plug(MediteseApplication context);
}
