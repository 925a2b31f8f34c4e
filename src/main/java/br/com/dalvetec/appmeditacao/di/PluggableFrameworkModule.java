/*
 * Dagger module that provides the list of pluggable frameworks, which holds one entry, a
 * DbFlowFramework.
 */
package br.com.dalvetec.appmeditacao.di;

import br.com.dalvetec.appmeditacao.app.frameworks.DbFlowFramework;
import br.com.dalvetec.appmeditacao.app.frameworks.PluggableFrameworks;

import dagger.Module;
import dagger.Provides;

import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

@Module
public class PluggableFrameworkModule {

    @Provides
    @Singleton
    List<PluggableFrameworks> frameworks() {

        return Arrays.asList(new PluggableFrameworks[]{new DbFlowFramework()});
    }
}
