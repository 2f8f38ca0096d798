/*
 * Holds one entry's title, text and author; unset fields stay empty strings.
 */
package com.oblalia.LovePoem;

public class PoemData
{
	String title = "";
	String content = "";
	String author = "";
	
	PoemData()
	{
		
	}
}
