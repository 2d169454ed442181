// Stand-in for Stream's activity-feed REST API: the calls of the stream-java client that this project makes,
// served over HTTP on this machine, in memory. Sign-in is not rebuilt: tokens are not checked.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Serves, under /api/v1.0/: collection entries (add, replace), feed activities (add, read newest first
 * with limit and id filters, enriched read, partial update, remove) and follows. A feed reads its own
 * activities and those of the feeds it follows.
 */
public class StreamFeedApiStandIn {

	private static final String BASE_PATH = "/api/v1.0/";
	/**
	 * Answers wait this long, as a remote service's would. stream-java's OkHttp adapter closes an answer
	 * right after handing it on, so one that arrives before the client has chained its parsing to the call
	 * is read closed ("IOException: closed").
	 */
	private static final long PAUSE_MILLIS = 50;
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS");

	private final HttpServer server;
	private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
	private final Map<String, JsonObject> activities = new HashMap<>();
	private final Map<String, List<String>> feeds = new HashMap<>();
	private final Map<String, Set<String>> follows = new HashMap<>();
	private long sequence;

	/**
	 * Port 0 takes a free port; start tells which.
	 */
	public StreamFeedApiStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
	}

	public int start() {
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = new StreamFeedApiStandIn(Integer.parseInt(args[0])).start();
		System.out.println("Stream feed API stand-in on http://localhost:" + port);
	}

	/**
	 * An answer with an error status and the body that the client reads as its StreamAPIException.
	 */
	static class ApiError extends RuntimeException {
		final int status;
		final String exception;

		ApiError(int status, String exception, String detail) {
			super(detail);
			this.status = status;
			this.exception = exception;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		JsonElement answer;
		try {
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			JsonObject body = method.equals("POST") || method.equals("PUT")
					? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
					: null;
			String[] parts = path.startsWith(BASE_PATH) ? path.substring(BASE_PATH.length()).split("/") : new String[0];
			answer = route(method, parts, query, body);
			if (answer == null) {
				throw new ApiError(404, "NotFound", "No such resource: " + method + " " + path);
			}
		} catch (ApiError error) {
			status = error.status;
			answer = error(error.status, error.exception, error.getMessage());
		} catch (RuntimeException ex) {
			status = 400;
			answer = error(400, "InputException", String.valueOf(ex.getMessage()));
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		try {
			Thread.sleep(PAUSE_MILLIS);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private JsonElement route(String method, String[] parts, Map<String, String> query, JsonObject body) {
		String kind = parts.length > 0 ? parts[0] : "";
		int length = parts.length;
		if (kind.equals("collections") && length == 2 && method.equals("POST")) {
			return addEntry(parts[1], body);
		}
		if (kind.equals("collections") && length == 3 && method.equals("PUT")) {
			return replaceEntry(parts[1], parts[2], body);
		}
		if (kind.equals("activity") && length == 1 && method.equals("POST")) {
			return updateActivity(body);
		}
		if (kind.equals("enrich") && length == 4 && parts[1].equals("feed") && method.equals("GET")) {
			return read(parts[2] + ":" + parts[3], query, true);
		}
		if (!kind.equals("feed") || length < 3) {
			return null;
		}
		String feed = parts[1] + ":" + parts[2];
		if (length == 3 && method.equals("POST")) {
			return addActivity(feed, body);
		}
		if (length == 3 && method.equals("GET")) {
			return read(feed, query, false);
		}
		if (length == 4 && parts[3].equals("following") && method.equals("POST")) {
			String target = body.get("target").getAsString();
			if (target.equals(feed)) {
				throw new ApiError(400, "InputException", "Feed can't follow itself");
			}
			follows.computeIfAbsent(feed, key -> new LinkedHashSet<>()).add(target);
			return new JsonObject();
		}
		// Stream keeps activities already copied into the follower when the unfollow carries
		// keep_history. This stub ignores that parameter, so all of the unfollowed feed's
		// activities leave the follower's reads.
		if (length == 5 && parts[3].equals("following") && method.equals("DELETE")) {
			follows.getOrDefault(feed, new LinkedHashSet<>()).remove(parts[4]);
			return new JsonObject();
		}
		if (length == 4 && method.equals("DELETE")) {
			feeds.getOrDefault(feed, new ArrayList<>()).remove(parts[3]);
			return new JsonObject();
		}
		return null;
	}

	private JsonObject addEntry(String collection, JsonObject body) {
		String id = body.get("id").getAsString();
		// Entries get only id, collection and data, without the created_at and updated_at times
		// that Stream adds to collection entries.
		JsonObject entry = new JsonObject();
		entry.addProperty("id", id);
		entry.addProperty("collection", collection);
		entry.add("data", body.getAsJsonObject("data"));
		collections.computeIfAbsent(collection, key -> new HashMap<>()).put(id, entry);
		return entry;
	}

	private JsonObject replaceEntry(String collection, String id, JsonObject body) {
		JsonObject entry = collections.getOrDefault(collection, new HashMap<>()).get(id);
		if (entry == null) {
			throw new ApiError(404, "NotFound", "No entry " + id + " in collection " + collection);
		}
		entry.add("data", body.getAsJsonObject("data"));
		return entry;
	}

	/**
	 * Ids start with the number of the activity in hexadecimal, so that they compare in the order the
	 * activities were added.
	 */
	private JsonObject addActivity(String feed, JsonObject activity) {
		String id = String.format("%08x%s", ++sequence, UUID.randomUUID().toString().substring(8));
		activity.addProperty("id", id);
		activity.addProperty("time", TIME.format(LocalDateTime.now(ZoneOffset.UTC)));
		activities.put(id, activity);
		feeds.computeIfAbsent(feed, key -> new ArrayList<>()).add(id);
		return activity;
	}

	private JsonObject updateActivity(JsonObject body) {
		// Only the id finds the activity. Stream also accepts foreign_id plus time here, which
		// this stub answers with a 400 because id is then missing.
		String id = body.get("id").getAsString();
		JsonObject activity = activities.get(id);
		if (activity == null) {
			throw new ApiError(404, "NotFound", "No activity " + id);
		}
		for (Map.Entry<String, JsonElement> field : body.getAsJsonObject("set").entrySet()) {
			activity.add(field.getKey(), field.getValue());
		}
		for (JsonElement field : body.getAsJsonArray("unset")) {
			activity.remove(field.getAsString());
		}
		return activity;
	}

	private JsonObject read(String feed, Map<String, String> query, boolean enrich) {
		Set<String> ids = new TreeSet<>(Comparator.reverseOrder());
		ids.addAll(feeds.getOrDefault(feed, new ArrayList<>()));
		// Followed feeds are merged in full at every read, whereas Stream copies only a limited
		// number of earlier activities into the follower when the follow is made.
		for (String followed : follows.getOrDefault(feed, new LinkedHashSet<>())) {
			ids.addAll(feeds.getOrDefault(followed, new ArrayList<>()));
		}
		// Only limit, id_lt, id_lte and id_gt are honoured; offset and id_gte, which Stream's feed
		// read also takes, are ignored.
		int limit = Integer.parseInt(query.getOrDefault("limit", "25"));
		JsonArray results = new JsonArray();
		for (String id : ids) {
			if (results.size() < limit && matches(id, query)) {
				results.add(enrich ? enrich(activities.get(id)) : activities.get(id));
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("results", results);
		return answer;
	}

	private static boolean matches(String id, Map<String, String> query) {
		return (!query.containsKey("id_lt") || id.compareTo(query.get("id_lt")) < 0)
				&& (!query.containsKey("id_lte") || id.compareTo(query.get("id_lte")) <= 0)
				&& (!query.containsKey("id_gt") || id.compareTo(query.get("id_gt")) > 0);
	}

	/**
	 * Replaces an object SO:{collection}:{id} by the stored entry.
	 */
	private JsonObject enrich(JsonObject activity) {
		JsonObject enriched = activity.deepCopy();
		// Only SO: object references are expanded; an SU: user reference, such as an actor, which
		// Stream's enrichment also resolves, comes back as the plain string that was sent.
		String object = activity.get("object").getAsString();
		if (object.startsWith("SO:")) {
			String[] reference = object.split(":", 3);
			JsonObject entry = collections.getOrDefault(reference[1], new HashMap<>()).get(reference[2]);
			if (entry != null) {
				enriched.add("object", entry.deepCopy());
			}
		}
		return enriched;
	}

	private static JsonObject error(int status, String exception, String detail) {
		JsonObject error = new JsonObject();
		error.addProperty("detail", detail);
		error.addProperty("code", status);
		error.addProperty("status_code", status);
		error.addProperty("exception", exception);
		return error;
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] nameAndValue = pair.split("=", 2);
				query.put(nameAndValue[0], nameAndValue.length > 1
						? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

}
