/*
 * Each getter maps one preference key to an Observable through read.
 */
package br.com.dalvetec.appmeditacao.data.common.toolbox;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesDataSourceResponseError;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;

import rx.Observable;

/**
 * Reads the signed-in user's values that SharedPreferencesLocalDataSource stores. Each value is
 * read when subscribed; a value not stored gives a SharedPreferencesDataSourceResponseError.
 */
public class Toolbox {

    /**
     * Opens the file that SharedPreferencesLocalDataSource writes, with the same name and mode.
     */
    private final SharedPreferences preferences;

    public Toolbox(Context context) {
        preferences = context.getSharedPreferences(SharedPreferencesLocalDataSource.PREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    public Observable<String> getUserToken() {
        return read(SharedPreferencesLocalDataSource.KEY_USER_TOKEN);
    }

    public Observable<String> getUserName() {
        return read(SharedPreferencesLocalDataSource.KEY_USER_NAME);
    }

    public Observable<String> getUserEmail() {
        return read(SharedPreferencesLocalDataSource.KEY_USER_EMAIL);
    }

    public Observable<String> getUserPassword() {
        return read(SharedPreferencesLocalDataSource.KEY_USER_PASSWORD);
    }

    /**
     * getString with a null default tells a missing key apart from a stored value. Because the
     * read is deferred, every subscription sees the value current at that moment, including writes
     * made after the Observable was created.
     */
    private Observable<String> read(String key) {
        return Observable.defer(() -> {
            String value = preferences.getString(key, null);
            return value != null
                    ? Observable.just(value)
                    : Observable.<String>error(new SharedPreferencesDataSourceResponseError());
        });
    }
}
