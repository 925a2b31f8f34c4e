package br.com.dalvetec.appmeditacao.player;

import static br.com.dalvetec.appmeditacao.testsupport.RxWait.value;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import br.com.dalvetec.appmeditacao.data.exercise.ExerciseRepository;
import br.com.dalvetec.appmeditacao.data.exercise.local.ExerciseLocalDataSource;
import br.com.dalvetec.appmeditacao.data.exercise.remote.ExerciseRemoteDataSource;
import br.com.dalvetec.appmeditacao.data.media.local.MediaDataSource;
import br.com.dalvetec.appmeditacao.data.playdata.models.PlayDataDB;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseMedia;
import br.com.dalvetec.appmeditacao.domain.exercise.models.ExerciseParams;
import br.com.dalvetec.appmeditacao.domain.exercise.models.MediaDownload;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.DownloadMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.GetMediaExerciseUseCase;
import br.com.dalvetec.appmeditacao.domain.exercise.usecase.ListExercisesUseCase;
import br.com.dalvetec.appmeditacao.testsupport.RxWait;

import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * The device's part in the player tests: MediaPlayer's shadow is given each downloaded file's
 * duration, read from its WAV header. Also fetches exercises through the app's use cases.
 */
public final class MediaDevice {

	private MediaDevice() {
	}

	private static ExerciseRepository repository(Context context) {
		return new ExerciseRepository(new ExerciseRemoteDataSource(context), new ExerciseLocalDataSource(),
				new MediaDataSource(context));
	}

	/** Lists the category's exercises, downloads one's media and lets the MediaPlayer shadow play its audio. */
	public static ExerciseMedia download(Context context, String categoryId, String exerciseId) throws IOException {
		ExerciseRepository repository = repository(context);
		value(new ListExercisesUseCase(repository).execute(categoryId));
		List<MediaDownload> progress = RxWait.all(new DownloadMediaExerciseUseCase(repository)
				.execute(new ExerciseParams(exerciseId))).getOnNextEvents();
		assertEquals(100, progress.get(progress.size() - 1).getProgress());
		return playable(context, exerciseId);
	}

	/** The media paths of a downloaded exercise, its audio made known to the MediaPlayer shadow. */
	public static ExerciseMedia playable(Context context, String exerciseId) throws IOException {
		ExerciseMedia media = value(new GetMediaExerciseUseCase(repository(context)).execute(new ExerciseParams(exerciseId)));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media.getAudioPath()),
				new ShadowMediaPlayer.MediaInfo((int) durationMs(media.getAudioPath()), 0));
		return media;
	}

	/** The duration of a PCM WAV file: its "data" chunk size over the byte rate of its "fmt " chunk. */
	public static long durationMs(String path) throws IOException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
			in.skipBytes(12);
			long byteRate = 0;
			while (true) {
				byte[] id = new byte[4];
				in.readFully(id);
				int size = Integer.reverseBytes(in.readInt());
				String chunk = new String(id, "US-ASCII");
				if (chunk.equals("data")) {
					return size * 1000L / byteRate;
				}
				if (chunk.equals("fmt ")) {
					in.skipBytes(8);
					byteRate = Integer.reverseBytes(in.readInt());
					size -= 12;
				}
				in.skipBytes(size + (size & 1));
			}
		}
	}

	public static List<PlayDataDB> playRows() {
		return SQLite.select().from(PlayDataDB.class).queryList();
	}
}
