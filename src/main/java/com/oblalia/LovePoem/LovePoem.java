/*
 * Shows love poems and quotes one at a time, drawn from two bundled XML lists parsed on background
 * threads and, past the ends of those lists, from a web page fetched by id. The page index m_page
 * covers the bundled list first and then the remote ids. Back, Next, Random and the mode dialog
 * all share one check: a page inside the list is drawn at once by loadPoem or loadQuote, and a
 * larger page goes to updateLastestContent. Each shown entry is kept as HTML in m_content, which
 * copy and share turn into plain text.
 */
package com.oblalia.LovePoem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LovePoem extends Activity
{
	private RelativeLayout   m_mainlayout = null;
	/**
	 * Base query per mode, indexed by m_mode; the remote entry id is appended to it.
	 */
	private final String[]   m_commands = {"http://m.lovepoem.example/data/lovepoem.php?type=LovePoem&id=",
			                               "http://m.lovepoem.example/data/lovepoem.php?type=LoveQuote&id="};
	private final int[]      m_textcolor = {Color.BLACK,Color.WHITE,Color.WHITE,Color.WHITE,Color.WHITE,
			                                Color.DKGRAY,Color.GRAY,Color.GREEN,Color.LTGRAY};
	/**
	 * Backgrounds picked by changeColor; an index above 4 gets white text, the rest black.
	 */
	private final int[]      m_bgcolor   = {Color.rgb(0,153,204),Color.rgb(255,153,255),Color.rgb(255,0,255),
			                                Color.rgb(255,102,204),Color.rgb(51,153,51),Color.rgb(51,102,255),
			                                Color.rgb(0,153,255),Color.rgb(153,153,255),Color.rgb(255,153,51)};
	/**
	 * Twenty-three images, as many as m_totalimg.
	 */
	private final int[]      m_bgimg     = {R.drawable.love1,R.drawable.love2,R.drawable.love3,
			                                R.drawable.love4,R.drawable.love5,R.drawable.love6,
			                                R.drawable.love7,R.drawable.love8,R.drawable.love9,
			                                R.drawable.love10,R.drawable.love11,R.drawable.love12,
			                                R.drawable.love13,R.drawable.love14,R.drawable.love15,
			                                R.drawable.love16,R.drawable.love17,R.drawable.love18,
			                                R.drawable.love19,R.drawable.love20,R.drawable.love21,
			                                R.drawable.love22,R.drawable.love23};
	/**
	 * Must equal the length of m_bgimg, since changeColor draws an index below it.
	 */
	private final int        m_totalimg = 23;
	/**
	 * Must equal the length of m_bgcolor for the same reason.
	 */
	private final int        m_totalcolor = 9;
	private int              m_mode = 0; //0: poem
		                                   //1: Quote
	private int              m_sendmode = 0; //0: email
		                                     //1: sms
	private int              m_page = 0;
	private int              m_currentcolor = 0;
	private int              m_currentimg = 0;
	/**
	 * Holds the HTML now on screen; copy and share strip its br, strong and i tags to make
	 * plain text.
	 */
	private StringBuilder    m_content = null;
	/**
	 * Set while a remote download runs, so further requests are ignored until its result is shown.
	 */
	private boolean          m_running  = false;
	private ProgressDialog   m_progressDialog = null;
	private TextView         m_poem = null;
	private Button           m_btnBack = null;
	private Button           m_btnNext = null;
	private Button           m_btnRandom = null;
	private Button           m_btnOn = null;
	private Button           m_btnCopy = null;
	private Button           m_btnOption = null;
	private Button           m_btnShare = null;
	private ScrollView       m_scrollview = null;
	/**
	 * True while an image is shown behind the text; changeColor then also swaps the image.
	 */
	private boolean          m_background = false;
	/**
	 * This activity, used from dialog listeners to set the window title.
	 */
	private Activity         m_me = null;
	
	//load love poems
	private ArrayList<PoemData> m_lstPoems = new ArrayList<PoemData>();
	/**
	 * Pages in poem mode: starts at the number of remote poems and grows by the bundled list size
	 * once parsing ends.
	 */
	private int m_totalpoem = 163;
	/**
	 * Remote poems are reachable by ids 1 to this value.
	 */
	private final int   m_total_html_poem = 163;
	
	//load love quotes
	private ArrayList<PoemData> m_lstQuotes = new ArrayList<PoemData>();
	/**
	 * Pages in quote mode, built the same way as m_totalpoem.
	 */
	private int  m_totalquote = 109;
	private final int  m_total_html_quote = 109;

	/** Called when the activity is first created. */  
    @Override  
    public void onCreate(Bundle savedInstanceState) 
    {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.main);
        setTitle("Love Poems");
        
        m_me = this;
        
        m_mainlayout = (RelativeLayout)findViewById(R.id.mainlayout);
        m_poem = (TextView)findViewById(R.id.poem);
        m_btnBack = (Button)findViewById(R.id.backbutton);
        m_btnNext = (Button)findViewById(R.id.nextbutton);
        m_btnRandom = (Button)findViewById(R.id.randombutton);
        m_btnOn = (Button)findViewById(R.id.turnonbutton);
        m_btnCopy = (Button)findViewById(R.id.copybutton);
        m_btnOption = (Button)findViewById(R.id.optionbutton);
        m_btnShare = (Button)findViewById(R.id.sharebutton);
        m_scrollview = (ScrollView)findViewById(R.id.scrollview01);
        
        // The font is loaded from the app's assets and applied only to the text view.
        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/UVNDoiMoi.ttf");
        m_poem.setTypeface(face);
        
        m_btnBack.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		// Wraps below 0 to the last page of the current kind.
        		--m_page;
        		// Example: with 50 bundled poems the total is 213, so Back from page 0 goes to
        		// page 212, a remote poem.
        		if (m_page < 0)
        			m_page = (m_mode == 0 ? m_totalpoem : m_totalquote) - 1;
        		
        		if (m_mode == 0)
        		{
        			// Pages below the list size are bundled entries; the rest are fetched from the
        			// server.
        			if (m_page < m_lstPoems.size())
        				loadPoem(m_page);
        			else
        				updateLastestContent();
        		}
        		else
        		{
        			if (m_page < m_lstQuotes.size())
        				loadQuote(m_page);
        			else
        				updateLastestContent();
        		}
        	}
        });
        
        m_btnNext.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		++m_page;
        		// Wraps past the last page of the current kind to 0.
        		if (m_page >= (m_mode == 0 ? m_totalpoem : m_totalquote))
        			m_page = 0;
        		
        		// The wrap above keeps the page inside the current kind's range before it is
        		// shown.
        		if (m_mode == 0)
        		{
        			if (m_page < m_lstPoems.size())
        				loadPoem(m_page);
        			else
        				updateLastestContent();
        		}
        		else
        		{
        			if (m_page < m_lstQuotes.size())
        				loadQuote(m_page);
        			else
        				updateLastestContent();
        		}
        	}
        });
        
        m_btnRandom.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		if (m_mode == 0)
        		{
        			loadRandomPoem();
        		}
        		else if (m_mode == 1)
        		{
        			loadRandomQuote();
        		}
        	}
        });
        
        m_btnOn.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		// Toggles the image background on or off.
        		if (m_background)
        		{
        			m_background = false;
        			m_scrollview.setBackgroundDrawable(null);
        		}
        		else
        		{
        			m_background = true;
        			m_scrollview.setBackgroundDrawable(LovePoem.this.getResources().getDrawable(m_bgimg[m_currentimg]));
        		}
        		// When the background was just turned on, changeColor picks a fresh random image,
        		// replacing the one set above.
        		changeColor();
        	}
        });
        
        m_btnCopy.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		if (m_content != null)
        		{
        			ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        			String s = m_content.toString();
        			// replaceAll takes a regular expression, but these tags hold no special
        			// characters, so each is matched literally.
        			s = s.replaceAll("<br>", "\n");
        			s = s.replaceAll("<strong>", "");
        			s = s.replaceAll("</strong>", "");
        			s = s.replaceAll("<i>", "");
        			s = s.replaceAll("</i>", "");
        		    clipboard.setText(s);
        		    Toast.makeText(LovePoem.this, "The text was copied to clipboard.", 
        		    		       Toast.LENGTH_SHORT).show();
        		}
        	}
        });
        
        m_btnOption.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		showModeDialog("Love");
        	}
        });
        
        m_btnShare.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v)
        	{
        		showSendDialog("Share");
        	}
        });
        
        // Created before the loads start, since loadPoem and the copy and share actions write and
        // read it.
        m_content = new StringBuilder();
        
        // Both lists are parsed on their own threads; only the poem load shows an entry when done,
        // as poem mode is the starting mode.
        loadPoems();
        loadQuotes();
    }
    
    private void loadRandomPoem()
    {
		// A fresh generator seeded with the time is made on each call.
		Random random = new Random(System.currentTimeMillis());
		// The index covers bundled and remote pages alike: with 50 bundled poems it lies in 0 to
		// 212.
		m_page = random.nextInt(m_totalpoem);
		if (m_page < m_lstPoems.size())
			loadPoem(m_page);
		else
			updateLastestContent();
    }
    
    private void loadRandomQuote()
    {
		Random random = new Random(System.currentTimeMillis());
		m_page = random.nextInt(m_totalquote);
		if (m_page < m_lstQuotes.size())
			loadQuote(m_page);
		else
			updateLastestContent();
    }
    
    private void loadLastestContent()
    {
    	// Clears the previous entry so the download replaces it rather than adding to it.
    	if (m_content.length() > 0)
			m_content.delete(0, m_content.length());
    	
    	int p;
    	// Turns the page into a remote id starting at 1: with 50 bundled poems, page 50 gives id 1
    	// and page 212 gives id 163.
    	if (m_mode == 0)
    		p = m_page - m_lstPoems.size() + 1;
    	else
    		p = m_page - m_lstQuotes.size() + 1;
    		
    	String query = m_commands[m_mode] + p;
    	URL u;
    	HttpURLConnection c = null;
    	
    	// Any failure below is only logged; m_content keeps what was read so far, and an empty
    	// result makes the caller show a toast.
    	try
		{
			u = new URL(query);
			c = (HttpURLConnection)u.openConnection();
			c.setRequestMethod("GET");
	        c.setDoOutput(true);
	        c.connect();
	        
	        InputStream in = c.getInputStream();

			BufferedReader r = new BufferedReader(new InputStreamReader(in));
			String line = null;
			
			// readLine drops line ends, so the lines are joined with nothing between them and the
			// markup supplies its own breaks.
			while ((line = r.readLine()) != null)
			{
				m_content.append(line);
			}
			r.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (ProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// c stays null if the URL or the connection could not be made, hence the check.
			if (c != null)
				c.disconnect();
		}
    }
    
    private void updateLastestContent()
    {
    	// Ignores requests while a download runs, so only one dialog and one worker thread exist
    	// at a time.
    	if (!m_running)
		{
			m_running = true;
			m_progressDialog = null;
			m_progressDialog = ProgressDialog.show(this,
					                               "Loading", "Please wait a moment ...", true);
    		
    		// Created on the calling UI thread, so handleMessage runs there and may touch views;
    		// it runs only after the worker has filled m_content.
    		final Handler handler = new Handler(){
    			public void handleMessage(Message message)
    			{
    				m_running = false;
    				changeColor();
    				
    				String s = m_content.toString();
    				m_poem.setText(Html.fromHtml(s));
    				m_scrollview.scrollTo(0, 0);
    				
    				// The dialog is dismissed even when the download failed; the text is then empty
    				// and a toast says so.
    				m_progressDialog.dismiss();
    				if (s.length() == 0)
    					Toast.makeText(LovePoem.this, "The page could not be loaded.", Toast.LENGTH_SHORT).show();
    			}
    		};
    		
    		// The network read runs off the UI thread; only the message back to the handler
    		// touches the screen.
    		Thread thread = new Thread(){
    			public void run()
    			{
    				loadLastestContent();
    				
    				Message message = handler.obtainMessage(1);
    				handler.sendMessage(message);
    			}
    		};
    		
    		thread.start();
		}
    }
    
    private void showModeDialog(String s)
    {
    	final CharSequence[] items = {"Love Poems", "Love Quotes"};
    	// A one-element array lets the listener change it; the choice is copied to m_mode only on
    	// OK, so Cancel leaves the mode as it was.
    	final int[] choice = {m_mode};
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(s);
        adb.setSingleChoiceItems(items, m_mode, new DialogInterface.OnClickListener(){ 
        		public void onClick(DialogInterface dialog, int item)
        		{
        			choice[0] = item;
        		}
        });
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int id)
        		{
        			m_mode = choice[0];
        			// The title comes from the same list, so it reads Love Poems or Love Quotes.
        			m_me.setTitle(items[m_mode]);
        			// Switching mode starts on a random entry of the new kind.
        			if (m_mode == 0)
        				loadRandomPoem();
        			else
        				loadRandomQuote();
        			dialog.cancel();
        		}
       });
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int id)
        		{
        			dialog.cancel();
        		}
        });
        
        adb.show();
    }
    
    private void sendText(String content)
    {
    	// Generic send intent shown through a chooser so the user picks the app.
    	Intent i = new Intent(android.content.Intent.ACTION_SEND);
    	i.setType("text/plain");
    	i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Love");
    	i.putExtra(android.content.Intent.EXTRA_TEXT, content);
    	startActivity(Intent.createChooser(i, "Send mail:"));
    }
    
    private void sendSMS(String content)
    {
    	// Opens the messaging screen with the text filled in through the sms_body extra.
    	Intent i = new Intent(Intent.ACTION_VIEW);
    	i.setType("vnd.android-dir/mms-sms");
    	i.putExtra("sms_body", content); 
    	startActivity(i);	
    }
    
    private void showSendDialog(String s)
    {
    	final CharSequence[] items = {"via email", "via SMS"};
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle(s);
        // With -1 no item is checked, and m_sendmode keeps its previous value (email at first)
        // until one is tapped.
        adb.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener(){ 
        		public void onClick(DialogInterface dialog, int item)
        		{
        			m_sendmode = item;
        		}
        });
        adb.setPositiveButton("OK", new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int id)
        		{
        			// Same tag stripping as the copy button.
        			String s = m_content.toString();
        			s = s.replaceAll("<br>", "\n");
        			s = s.replaceAll("<strong>", "");
        			s = s.replaceAll("</strong>", "");
        			s = s.replaceAll("<i>", "");
        			s = s.replaceAll("</i>", "");
        			
        			// Any value other than 0 sends by SMS.
        			if (m_sendmode == 0)
        				sendText(s);
        			else
        				sendSMS(s);
        		}
       });
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
        		public void onClick(DialogInterface dialog, int id)
        		{
        			dialog.cancel();
        		}
        });
        
        adb.show();
    }
    
    private void changeColor()
    {
		Random random = new Random(System.currentTimeMillis());
		// The index 0 to 8 picks from m_bgcolor; index 6 gives white text, index 2 black.
		m_currentcolor = random.nextInt(m_totalcolor);
		if (m_currentcolor > 4)
			m_poem.setTextColor(Color.WHITE);
		else
			m_poem.setTextColor(Color.BLACK);
		
		if (m_background)
		{
			// Drawn from the same generator as the colour, so both come from one time seed.
			m_currentimg = random.nextInt(m_totalimg);
			m_scrollview.setBackgroundDrawable(LovePoem.this.getResources().getDrawable(m_bgimg[m_currentimg]));
		}
			
		m_mainlayout.setBackgroundColor(m_bgcolor[m_currentcolor]);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		
		return true;
	}
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
    	boolean flag = false;
		// Only the About item is handled here; other items go to the default handling.
		switch (item.getItemId())
		{
		case R.id.menu_about:
			About.showAbout(this);
			flag = true;
			break;
		default:
			flag = super.onOptionsItemSelected(item);
		}
		return flag;
	}
    
    //------ Parse love poems ---------------
    private ArrayList<PoemData> PoemParser() throws XmlPullParserException, IOException
    {
    	// Walks the bundled poem XML: an item start tag opens a new entry, title, quote and author
    	// tags fill it from their text, and the item end tag adds it to the list.
    	ArrayList<PoemData> lstpoems = new ArrayList<PoemData>();
    	PoemData poem = null;
    	String name;
    	boolean done = false;
    	XmlResourceParser xpp = getResources().getXml(R.xml.love_poems);
    	// Moves past the document start before the loop reads the first event type.
    	xpp.next();
    	int eventType = xpp.getEventType();
    	while ((eventType != XmlPullParser.END_DOCUMENT) && !done)
    	{
    		if(eventType == XmlPullParser.START_DOCUMENT)
    		{
    			
    		}
    		else if (eventType == XmlPullParser.START_TAG)
    		{
    			name = xpp.getName();
    			if (name.equals("item"))
    			{
    				poem = new PoemData();
    			}
    			else if (name.equals("title"))
    			{
    				// nextText reads the element's text and leaves the parser on its end tag.
    				poem.title = xpp.nextText();
    			}
    			else if (name.equals("quote"))
    			{
    				poem.content = xpp.nextText();
    			}
    			else if (name.equals("author"))
    			{
    				poem.author = xpp.nextText();
    			}
    		}
    		else if(eventType == XmlPullParser.END_TAG)
    		{
    			name = xpp.getName();
    			if (name.equals("item"))
    			{
    				lstpoems.add(poem);
    			}
    			else if (name.equals("problems"))
    			{
    				// Parsing stops at a closing problems tag, even before the document ends.
    				done = true;
    			}
    		}
    		
    		eventType = xpp.next();
    	}
    	xpp.close();
    	
    	return lstpoems;
    }
    
    private void loadPoems()
    {
    	// Reset before the thread starts so that a repeated call does not add the list size twice.
    	m_totalpoem = m_total_html_poem;
    	
    	final Handler handler = new Handler(){
			public void handleMessage(Message message)
			{
				if (message.what == 1)
				{
					// Runs on the UI thread after parsing; the bundled poems are added to the page
					// count, and a random poem becomes the first entry shown.
					m_totalpoem += m_lstPoems.size();
					loadRandomPoem();
				}
			}
		};
		
		Thread thread = new Thread(){
			public void run()
			{
				try
				{
					// The list field is replaced from the worker thread; the handler reads it only
					// after the message arrives.
					m_lstPoems = PoemParser();
				}
				catch (XmlPullParserException e)
				{
					m_lstPoems = null;
					e.printStackTrace();
				}
				catch (IOException e)
				{
					m_lstPoems = null;
					e.printStackTrace();
				}
				
				Message m = handler.obtainMessage(1);
				handler.sendMessage(m);
			}
		};
		
		thread.start();
    }
    
    private void loadPoem(int id)
    {
    	// Clears the previous entry so m_content holds only this poem.
    	if (m_content.length() > 0)
			m_content.delete(0, m_content.length());
    	
    	String title = m_lstPoems.get(id).title;
    	String content = m_lstPoems.get(id).content;
    	String author = m_lstPoems.get(id).author;
    	
    	// For title T, text X and author A this gives <strong>T</strong><br><br>X<br><i>A</i>, the
    	// form that copy and share strip back to text.
    	String s = "<strong>" + title + "</strong><br><br>";
		s += content;
		s += "<br><i>" + author + "</i>";
		
		m_content.append(s);
		
		changeColor();
		m_poem.setText(Html.fromHtml(s));
		// Returns to the top for each new poem.
		m_scrollview.scrollTo(0, 0);
    }
    
    //------------ Parse love quotes -----------
    private ArrayList<PoemData> QuoteParser() throws XmlPullParserException, IOException
    {
    	// Same walk as PoemParser over the quote XML, without a title tag, so each quote's title
    	// stays empty.
    	ArrayList<PoemData> lstpoems = new ArrayList<PoemData>();
    	PoemData poem = null;
    	String name;
    	boolean done = false;
    	XmlResourceParser xpp = getResources().getXml(R.xml.love_quotes);
    	xpp.next();
    	int eventType = xpp.getEventType();
    	while ((eventType != XmlPullParser.END_DOCUMENT) && !done)
    	{
    		if(eventType == XmlPullParser.START_DOCUMENT)
    		{
    			
    		}
    		else if (eventType == XmlPullParser.START_TAG)
    		{
    			name = xpp.getName();
    			if (name.equals("item"))
    			{
    				poem = new PoemData();
    			}
    			else if (name.equals("quote"))
    			{
    				poem.content = xpp.nextText();
    			}
    			else if (name.equals("author"))
    			{
    				poem.author = xpp.nextText();
    			}
    		}
    		else if(eventType == XmlPullParser.END_TAG)
    		{
    			name = xpp.getName();
    			if (name.equals("item"))
    			{
    				lstpoems.add(poem);
    			}
    			else if (name.equals("problems"))
    			{
    				done = true;
    			}
    		}
    		
    		eventType = xpp.next();
    	}
    	xpp.close();
    	
    	return lstpoems;
    }
    
    private void loadQuotes()
    {
    	// Reset before the thread starts, as in loadPoems.
    	m_totalquote = m_total_html_quote;
    	
    	final Handler handler = new Handler(){
			public void handleMessage(Message message)
			{
				if (message.what == 1)
				{
					// Only the count changes; no quote is shown until the user switches to quote
					// mode.
					m_totalquote += m_lstQuotes.size();
				}
			}
		};
		
		Thread thread = new Thread(){
			public void run()
			{
				try
				{
					m_lstQuotes = QuoteParser();
				}
				catch (XmlPullParserException e)
				{
					m_lstQuotes = null;
					e.printStackTrace();
				}
				catch (IOException e)
				{
					m_lstQuotes = null;
					e.printStackTrace();
				}
				
				Message m = handler.obtainMessage(1);
				handler.sendMessage(m);
			}
		};
		
		thread.start();
    }
    
    private void loadQuote(int id)
    {
    	if (m_content.length() > 0)
			m_content.delete(0, m_content.length());
    	
    	String content = m_lstQuotes.get(id).content;
    	String author = m_lstQuotes.get(id).author;
    	
    	// Quotes have no title, so the HTML is the text, a line break and the italic author.
    	String s = content;
		s += "<br><i>" + author + "</i>";
		
		m_content.append(s);
		
		changeColor();
		m_poem.setText(Html.fromHtml(s));
    }
}
