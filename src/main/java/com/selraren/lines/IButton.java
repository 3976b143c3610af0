package com.selraren.lines;

/**
 * Touch callbacks used by Button. Every implementation shown here acts only in onTouthUp.
 */
public abstract interface IButton 
{	
	public abstract void onTouthMoved();
	
	public abstract void onTouthDown();
	
	public abstract void onTouthUp();
	
	public abstract void offState();
}
