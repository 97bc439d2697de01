/*
 * Stand-in for the app's book server, which can't be had here: an HTTP server on loopback that answers
 * the ranking list, the search and the store sections from stubs/catalogue.txt and stubs/store.json,
 * serves the covers in stubs/, and refuses a request whose signature is wrong.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BookServer {

	/** The port that the app's base_url setting names. */
	public static final int PORT = 8765;
	private static final String KEY = "belretro-reader";

	private final HttpServer server;
	private final List<JsonObject> books = new ArrayList<>();

	private BookServer() throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		List<String> lines = Files.readAllLines(Path.of("stubs/catalogue.txt"));
		String[] fields = lines.get(0).split("\\|");
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.replace("|/", "|http://" + loopback.getHostAddress() + ":" + PORT + "/").split("\\|", -1);
			JsonObject book = new JsonObject();
			for (int i = 0; i < fields.length; i++) {
				if (values[i].matches("\\d+")) {
					book.addProperty(fields[i], Long.valueOf(values[i]));
				} else if (!values[i].isEmpty()) { // an empty field is left out: a book with no cover has no imgUrl
					book.addProperty(fields[i], values[i]);
				}
			}
			books.add(book);
		}
		server = HttpServer.create(new InetSocketAddress(loopback, PORT), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static BookServer start() throws IOException {
		return new BookServer();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		String url = path + "?" + exchange.getRequestURI().getRawQuery();
		int sign = url.lastIndexOf("sign=");
		byte[] body;
		if (path.endsWith(".png")) {
			body = Files.readAllBytes(Path.of("stubs", path));
		} else if (sign < 1 || !url.substring(sign + 5).equals(md5(url.substring(0, sign - 1) + KEY))) {
			exchange.sendResponseHeaders(403, -1);
			return;
		} else {
			Map<String, String> params = new HashMap<>();
			for (String pair : url.substring(path.length() + 1).split("&")) {
				params.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
			}
			body = new Gson().toJson(answer(path, params)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JsonElement answer(String path, Map<String, String> params) throws IOException {
		List<JsonObject> list;
		if (path.endsWith("/rank_book.m")) {
			list = ranking(Integer.parseInt(params.get("type")), Integer.parseInt(params.get("ranktype")));
			int count = Integer.parseInt(params.get("count"));
			int from = Math.min(list.size(), (Integer.parseInt(params.get("page_id")) - 1) * count);
			return result(list.subList(from, Math.min(list.size(), from + count)), list.size());
		}
		if (path.endsWith("/search.m")) {
			list = new ArrayList<>();
			for (JsonObject book : books) {
				if ((name(book) + " " + book.get("author").getAsString()).toLowerCase().contains(params.get("word").toLowerCase())) {
					list.add(book);
				}
			}
			return result(list, list.size());
		}
		// the store: each section of store.json filled from its list (cover, total, first names and books) or its label gid
		JsonArray sections = JsonParser.parseString(Files.readString(Path.of("stubs/store.json"))).getAsJsonArray();
		for (JsonElement element : sections) {
			JsonObject section = element.getAsJsonObject();
			JsonArray texts = new JsonArray();
			JsonArray firstBooks = new JsonArray();
			if (section.has("type")) {
				list = ranking(section.get("type").getAsInt(), section.get("rankType").getAsInt());
				section.add("coverUrl", list.get(0).get("imgUrl"));
				section.addProperty("total", list.size());
				for (int i = 0; i < 4; i++) {
					texts.add(name(list.get(i)));
					if (i < 3) {
						firstBooks.add(list.get(i));
					}
				}
			}
			for (JsonObject book : books) {
				if (book.get("gid").equals(section.get("gid"))) {
					firstBooks.add(book);
				}
			}
			section.add("texts", texts);
			section.add("books", firstBooks);
		}
		return sections;
	}

	/** The books of one list type, the most popular first (rank type 2: the latest updated first). */
	private List<JsonObject> ranking(int type, int rankType) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject book : books) {
			if (book.get("type").getAsInt() == type) {
				list.add(book);
			}
		}
		list.sort(Comparator.comparingLong((JsonObject book) -> book.get(rankType == 2 ? "lastTime" : "hot").getAsLong()).reversed());
		return list;
	}

	private static JsonObject result(List<JsonObject> items, int total) {
		JsonObject result = new JsonObject();
		result.addProperty("isSuccess", true);
		result.add("items", new Gson().toJsonTree(items));
		result.addProperty("total", total);
		return result;
	}

	private static String name(JsonObject book) {
		return book.get("name").getAsString();
	}

	private static String md5(String text) throws IOException {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}
}
