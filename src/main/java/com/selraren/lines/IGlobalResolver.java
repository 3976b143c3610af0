package com.selraren.lines;

/**
 * Platform hook for app-wide events: destruction and free-form messages.
 */
public interface IGlobalResolver 
{
	public void onDestroy();

	public void globalMessage(String message);
}
