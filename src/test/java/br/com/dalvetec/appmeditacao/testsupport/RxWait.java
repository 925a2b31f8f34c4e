package br.com.dalvetec.appmeditacao.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import br.com.dalvetec.appmeditacao.data.account.AccountRepository;
import br.com.dalvetec.appmeditacao.data.account.remote.AccountRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.common.sharedpreferencesdatasource.SharedPreferencesLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.progress.local.ProgressLocalDataSource;
import br.com.dalvetec.appmeditacao.domain.account.models.RegisterUserParams;
import br.com.dalvetec.appmeditacao.domain.account.usecase.RegisterUseCase;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.schedulers.Schedulers;

/** Runs use cases on the io scheduler, as the screens do, while running the main looper (bounded waits). */
public final class RxWait {

	private static final long TIMEOUT_MILLIS = 20000;

	private RxWait() {
	}

	/** Until the first value or an error. */
	public static <T> TestSubscriber<T> first(Observable<T> observable) {
		return await(observable, false);
	}

	/** Until completion or an error. */
	public static <T> TestSubscriber<T> all(Observable<T> observable) {
		return await(observable, true);
	}

	/** The single value of a job that must succeed. */
	public static <T> T value(Observable<T> observable) {
		TestSubscriber<T> subscriber = first(observable);
		subscriber.assertNoErrors();
		subscriber.assertValueCount(1);
		return subscriber.getOnNextEvents().get(0);
	}

	/** Signs a new user up, so that the authenticated calls carry a token. */
	public static void signUp(Context context) {
		AccountRepository repository = new AccountRepository(new AccountRemoteDataSource(context),
				new SharedPreferencesLocalDataSource(context), new ProgressLocalDataSource(), new ExerciseLocalDataSource());
		value(new RegisterUseCase(repository).execute(new RegisterUserParams("Ana", "ana@exemplo.com", "senha123")));
	}

	private static <T> TestSubscriber<T> await(Observable<T> observable, boolean untilCompleted) {
		TestSubscriber<T> subscriber = new TestSubscriber<>();
		observable.subscribeOn(Schedulers.io()).subscribe(subscriber);
		long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (subscriber.getOnErrorEvents().isEmpty() && subscriber.getCompletions() == 0
				&& (untilCompleted || subscriber.getOnNextEvents().isEmpty())
				&& System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			subscriber.awaitTerminalEvent(10, TimeUnit.MILLISECONDS);
		}
		return subscriber;
	}
}
