/*
 * These tests drive the LovePoem activity through its buttons, menu and dialogs under Robolectric.
 * Each test gets its app from Host.start, which routes HTTP through the local content server and
 * waits until the bundled lists are counted and no fetch is running. After each click, Host.settle
 * idles the main looper again so worker threads' results reach the views before the asserts.
 * Expected text is rebuilt from the app's private state: a bundled page is rendered from its
 * PoemData, and a later page is fetched from the same server. Fields such as m_page and m_mode are
 * set by reflection to place the app on a chosen page before a click.
 */
package com.oblalia.LovePoem;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Menu;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the app, each as a user runs it from the Activity. */
@RunWith(RobolectricTestRunner.class)
public class LovePoemTest
{
	private static String shown(LovePoem app)
	{
		// Compares as a plain String, so the HTML styling the app applied is dropped and only
		// characters are checked.
		return ((TextView) app.findViewById(R.id.poem)).getText().toString();
	}

	/** The item of the current kind at the current page: bundled, or as the stand-in serves it. */
	private static String expected(LovePoem app) throws IOException
	{
		int mode = Host.get(app, "m_mode");
		int page = Host.get(app, "m_page");
		ArrayList<PoemData> bundled = Host.get(app, mode == 0 ? "m_lstPoems" : "m_lstQuotes");
		// Pages past the bundle map to 1-based remote ids: with 3 bundled items, page 3 asks for
		// id 1 and page 4 for id 2.
		if (page >= bundled.size())
			return served(mode == 0 ? "LovePoem" : "LoveQuote", page - bundled.size() + 1);
		PoemData item = bundled.get(page);
		// Poems get a bold title and two breaks before the content, and quotes have no title. Both
		// go through Html.fromHtml so the result matches what the TextView shows.
		return Html.fromHtml((mode == 0 ? "<strong>" + item.title + "</strong><br><br>" : "")
				+ item.content + "<br><i>" + item.author + "</i>").toString();
	}

	private static String served(String type, int id) throws IOException
	{
		// The host name need not resolve, because the request goes through the proxy that
		// Host.start set. An error status makes getInputStream throw an IOException.
		URLConnection c = new URL("http://m.lovepoem.example/data/lovepoem.php?type=" + type + "&id=" + id).openConnection();
		try (InputStream in = c.getInputStream())
		{
			return Html.fromHtml(new String(in.readAllBytes(), StandardCharsets.UTF_8)).toString();
		}
	}

	private static void click(LovePoem app, int id) throws InterruptedException
	{
		app.findViewById(id).performClick();
		// Settling is needed here because a click may start a fetch on another thread.
		Host.settle(app);
	}

	/** Picks an item of the latest dialog's single choice list, then presses OK. */
	private static void choose(int item)
	{
		// Relies on the dialog the click just opened being the latest one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the OK handler posted before the caller checks the result.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startShowsARandomPoem() throws Exception
	{
		LovePoem app = Host.start();
		assertEquals("Love Poems", app.getTitle().toString());
		assertEquals(3, Host.<ArrayList<PoemData>>get(app, "m_lstPoems").size());
		assertEquals(3, Host.<ArrayList<PoemData>>get(app, "m_lstQuotes").size());
		assertFalse(shown(app).isEmpty());
		assertEquals(expected(app), shown(app));
	}

	@Test
	public void pagesPastTheBundleAreFetchedWhileLoadingShows() throws Exception
	{
		LovePoem app = Host.start();
		// Page 2 is the last of the 3 bundled poems, so Next moves to page 3, the first remote id.
		Host.set(app, "m_page", 2);
		// There is no settle here, so the loading dialog can be caught while the fetch is still
		// running.
		app.findViewById(R.id.nextbutton).performClick();
		AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
		assertEquals("Loading", shadowOf(loading).getTitle());
		Host.settle(app);
		assertFalse(loading.isShowing());
		assertEquals(served("LovePoem", 1), shown(app));
		assertTrue(shown(app).startsWith("100 buckets of bits on the bus"));
	}

	@Test
	public void aFailedFetchLeavesThePageEmptyAndGoesOn() throws Exception
	{
		LovePoem app = Host.start();
		// Binding and then closing a socket leaves a port with no listener, so the app's fetch
		// fails to connect.
		try (ServerSocket closed = new ServerSocket(0))
		{
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		Host.set(app, "m_page", 2);
		click(app, R.id.nextbutton);
		// A failed fetch leaves the view empty, and the loading dialog is still dismissed.
		assertEquals("", shown(app));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Back from the failed page 3 returns to bundled page 2.
		click(app, R.id.backbutton);
		assertTrue(shown(app).startsWith("Small Things"));
	}

	@Test
	public void backAndNextBrowseTheCurrentKind() throws Exception
	{
		LovePoem app = Host.start();
		// Back from page 1 reaches page 0, and Next returns to page 1.
		Host.set(app, "m_page", 1);
		click(app, R.id.backbutton);
		assertEquals(0, (int) Host.get(app, "m_page"));
		assertTrue(shown(app).startsWith("Morning Light"));
		click(app, R.id.nextbutton);
		assertTrue(shown(app).startsWith("Two Paths"));

		// Back before the bundle is parsed: holding the resources' lock keeps the parse threads waiting.
		ActivityController<LovePoem> early = Robolectric.buildActivity(LovePoem.class);
		synchronized (early.get().getAssets())
		{
			app = early.setup().get();
			app.findViewById(R.id.backbutton).performClick();
			// This waits only for the fetch to end. Host.settle would time out, because the parse
			// counts cannot rise while the lock is held.
			for (long end = System.currentTimeMillis() + 20000; (boolean) Host.get(app, "m_running") && System.currentTimeMillis() < end; Thread.sleep(10))
				shadowOf(getMainLooper()).idle();
			assertTrue(Host.<ArrayList<PoemData>>get(app, "m_lstPoems").isEmpty());
			// With nothing parsed, Back from page 0 wraps to the last remote poem, id 163.
			assertEquals(served("LovePoem", 163), shown(app));
		}
		// Settling after the lock is released lets the parse threads finish before the test ends.
		Host.settle(app);
	}

	@Test
	public void backAndNextWrapWithinTheKindsPages() throws Exception
	{
		LovePoem app = Host.start();
		String[] types = {"LovePoem", "LoveQuote"};
		// These are the remote ids that Back from page 0 is expected to wrap to for each kind.
		int[] lastRemote = {163, 109};
		String[] first = {"Morning Light", "Love is the one thing"};
		for (int mode = 0; mode < 2; mode++)
		{
			Host.set(app, "m_mode", mode);
			Host.set(app, "m_page", 0);
			click(app, R.id.backbutton);
			assertEquals(served(types[mode], lastRemote[mode]), shown(app));
			click(app, R.id.nextbutton);
			assertTrue(shown(app).startsWith(first[mode]));
		}
	}

	@Test
	public void randomShowsAnItemOfTheCurrentKind() throws Exception
	{
		LovePoem app = Host.start();
		Host.set(app, "m_mode", 1);
		// Starting from -1 proves that a page inside the range was set by the random pick rather
		// than left over.
		Host.set(app, "m_page", -1);
		click(app, R.id.randombutton);
		int page = Host.get(app, "m_page");
		assertTrue(page >= 0 && page < (int) Host.get(app, "m_totalquote"));
		assertEquals(expected(app), shown(app));
	}

	@Test
	public void optionSwitchesToQuotes() throws Exception
	{
		LovePoem app = Host.start();
		app.findViewById(R.id.optionbutton).performClick();
		// Item 1 of the mode list is quotes. The switch may fetch, so the app is settled before
		// the asserts.
		choose(1);
		Host.settle(app);
		assertEquals("Love Quotes", app.getTitle().toString());
		assertEquals(1, (int) Host.get(app, "m_mode"));
		assertTrue((int) Host.get(app, "m_page") < (int) Host.get(app, "m_totalquote"));
		assertEquals(expected(app), shown(app));
	}

	@Test
	public void pictureTogglesABackgroundPictureAndTheColours() throws Exception
	{
		LovePoem app = Host.start();
		int[] pictures = Host.get(app, "m_bgimg");
		click(app, R.id.turnonbutton);
		// The resource id the drawable came from shows which picture was chosen.
		int picture = shadowOf(app.findViewById(R.id.scrollview01).getBackground()).getCreatedFromResId();
		assertTrue(Arrays.stream(pictures).anyMatch(p -> p == picture));
		int colour = Host.get(app, "m_currentcolor");
		assertEquals(((int[]) Host.get(app, "m_bgcolor"))[colour],
				((ColorDrawable) app.findViewById(R.id.mainlayout).getBackground()).getColor());
		// Colour indexes above 4 are paired with white text and the others with black.
		assertEquals(colour > 4 ? Color.WHITE : Color.BLACK, ((TextView) app.findViewById(R.id.poem)).getCurrentTextColor());
		click(app, R.id.turnonbutton);
		// A second press removes the picture again.
		assertNull(app.findViewById(R.id.scrollview01).getBackground());
	}

	@Test
	public void copyPutsThePlainTextOnTheClipboard() throws Exception
	{
		LovePoem app = Host.start();
		Host.set(app, "m_page", 1);
		// Going back to page 0 puts a bundled poem with known text in view.
		click(app, R.id.backbutton);
		click(app, R.id.copybutton);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied text is plain: title, a blank line, the content lines, then the author,
		// joined by newlines.
		assertEquals("Morning Light\n\nYou are the light that finds my window,\nthe first warm word of every day.\nAnonymous",
				clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("The text was copied to clipboard.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsByEmailOrSms() throws Exception
	{
		LovePoem app = Host.start();
		Host.set(app, "m_mode", 1);
		// Back from quote page 2 shows bundled quote 1, and quotes carry no title.
		Host.set(app, "m_page", 2);
		click(app, R.id.backbutton);
		String text = "Home is not a place; it is a person.\nAnonymous";

		app.findViewById(R.id.sharebutton).performClick();
		// Item 0 is email, which is wrapped in a chooser around an ACTION_SEND intent.
		choose(0);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send mail:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals("Love", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));

		app.findViewById(R.id.sharebutton).performClick();
		// Item 1 is SMS, sent as an ACTION_VIEW intent with the text in sms_body.
		choose(1);
		Intent sms = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(text, sms.getStringExtra("sms_body"));
	}

	@Test
	public void aboutShowsTheAboutDialog() throws Exception
	{
		LovePoem app = Host.start();
		// A RoboMenu lets the test call onCreateOptionsMenu and onOptionsItemSelected directly
		// without a real menu host.
		Menu menu = new RoboMenu(app);
		assertTrue(app.onCreateOptionsMenu(menu));
		assertEquals("About", menu.findItem(R.id.menu_about).getTitle());
		assertTrue(app.onOptionsItemSelected(menu.findItem(R.id.menu_about)));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertTrue(shadowOf(about).getMessage().toString().contains("Version 1.0.4"));
		assertEquals("Ok", about.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}
}
