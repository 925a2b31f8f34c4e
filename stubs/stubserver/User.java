/*
 * Stand-in for the app's server (part of it): one account kept in memory, with the plays the app
 * posted and the statistics computed from them.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class User {

	final int id;
	String name;
	String email;
	String password;
	final List<Play> plays = new ArrayList<>();

	User(int id, String name, String email, String password) {
		this.id = id;
		this.name = name;
		this.email = email;
		this.password = password;
	}

	static final class Play {
		final String exerciseId;
		final long playDate;
		final int duration;
		final boolean done;

		Play(String exerciseId, long playDate, int duration, boolean done) {
			this.exerciseId = exerciseId;
			this.playDate = playDate;
			this.duration = duration;
			this.done = done;
		}
	}

	boolean hasPlayed(String exerciseId) {
		return plays.stream().anyMatch(play -> play.exerciseId.equals(exerciseId));
	}

	boolean hasDone(String exerciseId) {
		return plays.stream().anyMatch(play -> play.done && play.exerciseId.equals(exerciseId));
	}

	/** The six statistics the app shows, each {"quantity": n, "unit": text}. Times are in minutes. */
	JsonObject progress(int usersWhoMeditated, ZoneId zone) {
		int sessions = plays.size();
		long seconds = plays.stream().mapToLong(play -> play.duration).sum();
		Set<LocalDate> days = new HashSet<>();
		for (Play play : plays) {
			days.add(Instant.ofEpochSecond(play.playDate).atZone(zone).toLocalDate());
		}
		int inARow = 0;
		for (LocalDate day = LocalDate.now(zone); days.contains(day); day = day.minusDays(1)) {
			inARow++;
		}
		int minutes = (int) Math.round(seconds / 60.0);
		int average = sessions == 0 ? 0 : (int) Math.round(seconds / 60.0 / sessions);

		JsonObject data = new JsonObject();
		data.add("daysInARowMeditating", quantity(inARow, "dia seguido", "dias seguidos"));
		data.add("averageSessionTime", quantity(average, "minuto", "minutos"));
		data.add("totalSessions", quantity(sessions, "sessão", "sessões"));
		data.add("totalMeditationTime", quantity(minutes, "minuto", "minutos"));
		data.add("alreadyMeditated", quantity(usersWhoMeditated, "pessoa", "pessoas"));
		data.add("totalMeditatingDays", quantity(days.size(), "dia", "dias"));
		return data;
	}

	private static JsonObject quantity(int quantity, String one, String many) {
		JsonObject value = new JsonObject();
		value.addProperty("quantity", quantity);
		value.addProperty("unit", quantity == 1 ? one : many);
		return value;
	}
}
