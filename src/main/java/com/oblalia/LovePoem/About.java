/*
 * Shows a modal dialog with the app's name, description, version note and contact line, closed by
 * a single Ok button.
 */
package com.oblalia.LovePoem;

import android.app.AlertDialog;
import android.content.Context;

public class About
{
	static public void showAbout(Context c)
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(c);
		adb.setTitle("About");
		adb.setMessage("Love Poem & Quote\nA collection of love poems and love quotes. "
				     + "If you are looking for love poems or love quotes, you have come "
				     + "to the right place. Take a minute to send a romantic love message to your special someone.\n\nVersion 1.0.4: Update new admob lib"
				     + "\n\nContact me via contact@lovepoem.example");
		// A null listener means the button only dismisses the dialog.
		adb.setPositiveButton("Ok", null);
		adb.show();
	}
}
