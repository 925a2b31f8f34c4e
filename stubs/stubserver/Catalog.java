/*
 * Stand-in for the app's server (part of it): the categories ("modules") and exercises read from
 * content/content.json, and the placeholder images and WAV media beside it. Image and media URLs
 * point at this server and go out encrypted with the app's key (Constants.getAWSEncryptPassword()).
 */
package stubserver;

import br.com.dalvetec.appmeditacao.Constants;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Catalog {

	private final File dir;
	private final List<JsonObject> categories = new ArrayList<>();

	Catalog(File dir) throws IOException {
		this.dir = dir;
		try (Reader reader = Files.newBufferedReader(new File(dir, "content.json").toPath(), StandardCharsets.UTF_8)) {
			for (JsonElement category : new Gson().fromJson(reader, JsonObject.class).getAsJsonArray("categories")) {
				categories.add(category.getAsJsonObject());
			}
		}
	}

	/** GET exercise/modules/: every category, imageUrl encrypted. */
	JsonArray listCategories(String baseUrl) {
		JsonArray list = new JsonArray();
		for (JsonObject category : categories) {
			JsonObject item = new JsonObject();
			item.addProperty("id", category.get("id").getAsString());
			item.addProperty("name", category.get("name").getAsString());
			item.addProperty("imageUrl", encrypt(baseUrl + "images/" + category.get("image").getAsString()));
			item.addProperty("exerciseCount", category.getAsJsonArray("exercises").size());
			item.addProperty("novel", category.get("novel").getAsBoolean());
			item.addProperty("sequence", category.get("sequence").getAsInt());
			item.addProperty("moduleType", category.get("moduleType").getAsInt());
			item.addProperty("lastUpdatedAt", category.get("lastUpdatedAt").getAsLong());
			list.add(item);
		}
		return list;
	}

	/**
	 * GET exercise/list/{id}: the category's exercises by sequence, with the user's state: seen once
	 * played, done once a play with done came in, allowed for the first and for each whose previous
	 * one is done. Null for an unknown category.
	 */
	JsonArray listExercises(String categoryId, User user) {
		JsonObject category = findCategory(categoryId);
		if (category == null) {
			return null;
		}
		JsonArray list = new JsonArray();
		boolean previousDone = true;
		for (JsonObject exercise : exercisesOf(category)) {
			String id = exercise.get("id").getAsString();
			boolean done = user.hasDone(id);
			JsonObject item = new JsonObject();
			item.addProperty("id", id);
			item.addProperty("name", exercise.get("name").getAsString());
			item.addProperty("moduleId", categoryId);
			item.addProperty("sequence", exercise.get("sequence").getAsInt());
			item.addProperty("audioName", text(exercise, "audioName"));
			item.addProperty("videoName", text(exercise, "videoName"));
			item.addProperty("lastUpdatedAt", exercise.get("lastUpdatedAt").getAsLong());
			item.addProperty("allowed", previousDone || done);
			item.addProperty("seen", user.hasPlayed(id));
			item.addProperty("done", done);
			list.add(item);
			previousDone = done;
		}
		return list;
	}

	/** GET exercise/download/{id}: {"audioUrl", "videoUrl"}, encrypted, absent when the exercise has none. */
	JsonObject downloadUrls(String exerciseId, String baseUrl) {
		JsonObject exercise = findExercise(exerciseId);
		if (exercise == null) {
			return null;
		}
		JsonObject urls = new JsonObject();
		String audio = text(exercise, "audioFile");
		String video = text(exercise, "videoFile");
		urls.addProperty("audioUrl", audio == null ? null : encrypt(baseUrl + "media/" + audio));
		urls.addProperty("videoUrl", video == null ? null : encrypt(baseUrl + "media/" + video));
		return urls;
	}

	boolean hasExercise(String exerciseId) {
		return findExercise(exerciseId) != null;
	}

	/** A file of the content folder by its plain name (no path), or null. */
	File file(String name) {
		if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*")) {
			return null;
		}
		File file = new File(dir, name);
		return file.isFile() ? file : null;
	}

	private JsonObject findCategory(String id) {
		for (JsonObject category : categories) {
			if (category.get("id").getAsString().equalsIgnoreCase(id)) {
				return category;
			}
		}
		return null;
	}

	private JsonObject findExercise(String id) {
		for (JsonObject category : categories) {
			for (JsonObject exercise : exercisesOf(category)) {
				if (exercise.get("id").getAsString().equalsIgnoreCase(id)) {
					return exercise;
				}
			}
		}
		return null;
	}

	private static List<JsonObject> exercisesOf(JsonObject category) {
		List<JsonObject> exercises = new ArrayList<>();
		for (JsonElement exercise : category.getAsJsonArray("exercises")) {
			exercises.add(exercise.getAsJsonObject());
		}
		exercises.sort(Comparator.comparingInt(exercise -> exercise.get("sequence").getAsInt()));
		return exercises;
	}

	private static String text(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static String encrypt(String url) {
		return Tokens.encrypt(new Constants().getAWSEncryptPassword(), url);
	}
}
