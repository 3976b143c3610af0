package com.selraren.lines;

/**
 * Implemented by objects that are told when an animation ends.
 */
public interface IAnimationEndListener 
{	
	public void OnEndAnimation();
}
