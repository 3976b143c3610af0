package com.selraren.lines;

/**
 * Base for every screen. It keeps the MyGdxGame it was built with and returns it from getGame.
 */
public abstract class Scene {
	
	MyGdxGame game;
	
	public Scene(MyGdxGame game)
	{
		this.game = game;
	}
	
	public MyGdxGame getGame()
	{
		return game;
	}
	public abstract void dispose();
	public abstract Scene setScene(int scene);
	public abstract void present(float deltaTime);
	public abstract void pause();
	public abstract void resume();
	public abstract void update(float deltaTime); 
	
	public abstract void read(String data);
	public abstract void send(String data);
	public abstract void setItem(int item);
}
