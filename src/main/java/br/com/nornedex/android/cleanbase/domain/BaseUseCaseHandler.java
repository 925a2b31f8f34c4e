package br.com.nornedex.android.cleanbase.domain;

/**
 * Shared handler handed to presenters that run use cases. One instance serves the whole app.
 */
public class BaseUseCaseHandler {

    private static BaseUseCaseHandler sInstance;

    public static synchronized BaseUseCaseHandler getInstance() {
        if (sInstance == null) {
            sInstance = new BaseUseCaseHandler();
        }
        return sInstance;
    }
}
