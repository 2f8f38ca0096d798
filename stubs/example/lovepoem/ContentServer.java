/*
 * Stand-in for the app's content server (m.lovepoem.example), which cannot be had here. It answers
 * /data/lovepoem.php?type=LovePoem|LoveQuote&id=N, whatever the method, with the Nth entry of
 * Debian's fortunes files (songs-poems for poems, love for quotes) as HTML; an unknown type, or an
 * id that is not a number or past the file's entries, gets 404. The app reaches it through the
 * JVM's http.proxyHost and http.proxyPort.
 */
package example.lovepoem;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ContentServer
{
	private static final Path FORTUNES = Path.of("/usr/share/games/fortunes");
	private static final Map<String, String> FILES = Map.of("LovePoem", "songs-poems", "LoveQuote", "love");

	private final HttpServer server;

	/** Starts serving on the loopback address; port 0 takes a free one. */
	public ContentServer(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/data/lovepoem.php", this::answer);
		server.start();
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	private void answer(HttpExchange exchange) throws IOException
	{
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&"))
		{
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		String html = entry(FILES.get(query.getOrDefault("type", "")), query.get("id"));
		byte[] body = (html == null ? "Not found" : html).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(html == null ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	/** The 1-based entry of a fortunes file as HTML, or null when there is none. */
	private static String entry(String file, String id) throws IOException
	{
		int n;
		try
		{
			n = Integer.parseInt(id);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		if (file == null || n < 1)
			return null;
		List<String> lines = new ArrayList<>();
		for (String line : Files.readAllLines(FORTUNES.resolve(file), StandardCharsets.UTF_8))
		{
			if (!line.equals("%"))
				lines.add(line);
			else if (--n == 0)
				return html(lines);
			else
				lines.clear();
		}
		return null;
	}

	private static String html(List<String> lines)
	{
		String author = null;
		String last = lines.isEmpty() ? "" : lines.get(lines.size() - 1).trim();
		if (last.startsWith("-- "))
		{
			author = last.substring(3).trim();
			lines = lines.subList(0, lines.size() - 1);
		}
		String text = lines.stream().map(ContentServer::escape).collect(Collectors.joining("<br>"));
		return author == null ? text : text + "<br><i>" + escape(author) + "</i>";
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
