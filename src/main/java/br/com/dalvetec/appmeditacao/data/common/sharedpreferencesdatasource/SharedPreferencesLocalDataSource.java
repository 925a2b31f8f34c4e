/*
 * Writes the signed-in user's values as strings in one private preferences file. Each method
 * builds an editor at once, and commit applies it only when the returned Observable is subscribed.
 * A failed write arrives as a SharedPreferencesDataSourceResponseError.
 */
package br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.dalvetec.appmeditacao.data.common.models.EmptyResult;

import com.fernandocejas.arrow.optional.Optional;

import rx.Observable;

/**
 * Keeps the signed-in user in the app's preferences: the token, the name, and the e-mail and
 * password that a re-login needs. Toolbox reads the same file and keys.
 */
public class SharedPreferencesLocalDataSource {

    /**
     * These names are public because Toolbox reads the same file and keys; renaming one breaks
     * those reads.
     */
    public static final String PREFERENCES_NAME = "meditese_preferences";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_EMAIL = "user_email";
    public static final String KEY_USER_PASSWORD = "user_password";

    private final SharedPreferences preferences;

    public SharedPreferencesLocalDataSource(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * token.get() is evaluated when this method is called, before any subscription, so the
     * Optional must hold a value by then.
     */
    public Observable<EmptyResult> setUserToken(Optional<String> token) {
        return commit(preferences.edit().putString(KEY_USER_TOKEN, token.get()));
    }

    public Observable<EmptyResult> setUserName(Optional<String> userName) {
        return commit(preferences.edit().putString(KEY_USER_NAME, userName.get()));
    }

    /**
     * Both keys go into one editor and one commit, so they are written together or not at all.
     */
    public Observable<EmptyResult> saveUserInfo(String email, String password) {
        return commit(preferences.edit().putString(KEY_USER_EMAIL, email).putString(KEY_USER_PASSWORD, password));
    }

    /**
     * Changes only the password; the stored e-mail is kept.
     */
    public Observable<EmptyResult> updatePassword(String password) {
        return commit(preferences.edit().putString(KEY_USER_PASSWORD, password));
    }

    public Observable<EmptyResult> updateEmail(String email) {
        return commit(preferences.edit().putString(KEY_USER_EMAIL, email));
    }

    /**
     * The token and the name are removed by separate calls, each with its own commit.
     */
    public Observable<EmptyResult> deleteUserToken() {
        return commit(preferences.edit().remove(KEY_USER_TOKEN));
    }

    public Observable<EmptyResult> deleteUserName() {
        return commit(preferences.edit().remove(KEY_USER_NAME));
    }

    /**
     * Removes the stored e-mail and password.
     */
    public Observable<EmptyResult> deleteUser() {
        return commit(preferences.edit().remove(KEY_USER_EMAIL).remove(KEY_USER_PASSWORD));
    }

    /**
     * The commit happens on subscription: once per subscriber, and never if nobody subscribes.
     * commit() writes synchronously and returns false when the write fails, which is mapped to the
     * error.
     */
    private Observable<EmptyResult> commit(SharedPreferences.Editor editor) {
        return Observable.defer(() -> editor.commit()
                ? Observable.just(new EmptyResult())
                : Observable.<EmptyResult>error(new SharedPreferencesDataSourceResponseError()));
    }
}
