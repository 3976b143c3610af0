package com.selraren.lines;

/**
 * Touch callbacks used by Button. Every implementation shown here acts only in onTouthUp.
 */
public interface IButton 
{	
	public void onTouthMoved();
	
	public void onTouthDown();
	
	public void onTouthUp();
	
	public void offState();
}
