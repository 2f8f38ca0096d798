package com.oblalia.LovePoem;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the app's host, runs only under its JUnit runner, so this starts the app
 * there and prints what it shows. Run it with `mvn -q test -Dtest=Launch`; the plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		// start returns only once settled, so the title and text printed are the first item shown.
		LovePoem app = Host.start();
		System.out.println(app.getTitle());
		System.out.println(((TextView) app.findViewById(R.id.poem)).getText());
	}
}
