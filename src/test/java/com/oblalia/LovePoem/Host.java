package com.oblalia.LovePoem;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import example.lovepoem.ContentServer;

import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * The host's part, as Robolectric plays it: starts the content server's stand-in, points the JVM's
 * proxy at it, starts LovePoem and idles the main looper until its worker threads have handed their
 * results over.
 */
final class Host
{
	/**
	 * Started once per JVM and kept for every later test; port 0 lets the system pick a free one.
	 */
	private static ContentServer server;

	static LovePoem start() throws IOException, InterruptedException
	{
		if (server == null)
			server = new ContentServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return settle(Robolectric.buildActivity(LovePoem.class).setup().get());
	}

	/** Idles until both bundled lists are counted in and no fetch is running. */
	static LovePoem settle(LovePoem app) throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10))
		{
			// Runs what the worker threads posted to the main thread; the sleep gives them time to
			// finish between passes.
			shadowOf(getMainLooper()).idle();
			// Settled means each total has grown past its HTML-only count and no fetch is running;
			// after 20 s a hang becomes a failure.
			if ((int) get(app, "m_totalpoem") > (int) get(app, "m_total_html_poem")
					&& (int) get(app, "m_totalquote") > (int) get(app, "m_total_html_quote")
					&& !(boolean) get(app, "m_running"))
				return app;
		}
		throw new AssertionError("LovePoem did not settle");
	}

	/** Reads one of LovePoem's private fields. */
	@SuppressWarnings("unchecked")
	static <T> T get(LovePoem app, String name)
	{
		try
		{
			return (T) field(name).get(app);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Sets one of LovePoem's private fields, such as the page a test starts from. */
	static void set(LovePoem app, String name, Object value) throws ReflectiveOperationException
	{
		field(name).set(app, value);
	}

	private static Field field(String name) throws ReflectiveOperationException
	{
		Field f = LovePoem.class.getDeclaredField(name);
		// The fields are private, so access is forced on every lookup.
		f.setAccessible(true);
		return f;
	}
}
