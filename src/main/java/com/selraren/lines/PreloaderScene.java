/*
 * Boots the game: sets Data.languageRUS from the reported language and synchronously loads four
 * textures for its own screens. It then queues the main asset load and polls it each frame until
 * done, when it switches to the start menu. present draws first and then calls update, so the
 * whole sequence runs from the render loop. The logo texture is shown until loading has run for
 * two seconds; after that a bar slides in from the left in step with load progress.
 */
package com.selraren.lines;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PreloaderScene extends Scene implements InputProcessor
{
	private float x;
	private float updateCount = 0;
	private float startTimeCount = 0;
	private float stopTimeCount = 0;
	private boolean startLoad = false;
	private boolean setNewScene = false;
	private boolean setPreloader = false;
	private boolean isLoadet = false;
	private float prc = 0;
	private float xFinish = 0;
	private float xStart = -575;
	private float y = 82;
	
	private MyGdxGame mg;
	private Resources res;
	private SpriteBatch batch;
	
	private Texture fonLogo;
	private Texture fonPreloder;
	private Texture linePreloder;
	private Texture subPreloder;
	
	public PreloaderScene(MyGdxGame game)
	{
		super(game);
		mg=game;
		res = mg.getResources();
		
		batch = new SpriteBatch();
		
		String language = mg.actionResolver.getLanguage();
		
		// A null language selects Russian, as does any string containing "ru" or "Ru"; anything
		// else clears the flag.
		if(language==null)
		{
			Data.languageRUS = true;
		}else if(language.indexOf("ru")!=-1||language.indexOf("Ru")!=-1)
		{
			Data.languageRUS = true;
		}else
		{
			Data.languageRUS = false;
		}
		
		res.getManager().load("gfx/logo.png", Texture.class, res.getTextureParameter());
		// Each finishLoading blocks until that texture is ready, so all four can be fetched with
		// get right after.
		res.getManager().finishLoading();
		res.getManager().load("gfx/Fons/PreloderFon.png", Texture.class, res.getTextureParameter());
		res.getManager().finishLoading();
		res.getManager().load("gfx/Fons/LinePreloder.png", Texture.class, res.getTextureParameter());
		res.getManager().finishLoading();
		res.getManager().load("gfx/Fons/SubPreloder.png", Texture.class, res.getTextureParameter());
		res.getManager().finishLoading();
		
		fonLogo = res.getManager().get("gfx/logo.png", Texture.class);
		fonPreloder = res.getManager().get("gfx/Fons/PreloderFon.png", Texture.class);
		linePreloder = res.getManager().get("gfx/Fons/LinePreloder.png", Texture.class);
		subPreloder = res.getManager().get("gfx/Fons/SubPreloder.png", Texture.class);
		
		updateCount = 0;
		startLoad = false;
		setNewScene = false;
	}

	@Override
	public void update(float deltaTime)
	{
		// The main load starts on the tenth update call, so the logo has been drawn ten times
		// before res.load runs.
		if(updateCount<10)updateCount++;
		
		if(!startLoad&&updateCount==10)
		{
			startLoad=true;
		
			stopTimeCount=0;
			startTimeCount=0;
			// stopTimeCount receives the same delta further down this call, so their difference
			// starts at 0 and measures time since the load began.
			startTimeCount+=deltaTime;
			
			res.load();
		}
		
		if(startLoad)
		{
			// The manager's update advances loading one step and returns true once everything is
			// loaded; isLoadet makes loadCompleted run only once.
			if(res.getManager().update()&&!isLoadet)
			{
				res.loadCompleted();
				
				isLoadet = true;
			}
		}

		if(startLoad&&!setNewScene)stopTimeCount+=deltaTime;

		if(startLoad&&stopTimeCount-startTimeCount>=2&&!setPreloader)
		{
			setPreloader=true;
		}
		
		// The scene changes as soon as loading finishes, even during the two-second logo phase,
		// and setNewScene stops a second StartMenuScene from being created.
		if(isLoadet&&!setNewScene)
		{
			setNewScene = true;
			mg.setScene(new StartMenuScene(mg));
		}
		
		prc = res.getManager().getProgress();
	}

	@Override
	public void present(float deltaTime)
	{
		// Maps progress 0..1 onto -575..0: at 0.5 the bar sits at x = -287.5, and at 1 it reaches
		// x 0.
		x = xStart+(xFinish-xStart)*prc;
		
		batch.setProjectionMatrix(mg.getCamera().combined);
		batch.begin();
		if(!setPreloader)
		{
			batch.draw(fonLogo, 0, 0);
		}else
		{
			batch.draw(subPreloder, 0, y);
			batch.draw(linePreloder, x, y);
			
			// This background is drawn after the bar, so it lies on top of it.
			batch.draw(fonPreloder, 0, 0);
		}
		batch.end();
	
		update(deltaTime);
	}

	@Override
	public void pause(){}

	@Override
	public void resume(){}

	@Override
	public void dispose()
	{
		res.getManager().unload("gfx/logo.png");
		res.getManager().unload("gfx/Fons/PreloderFon.png");
		res.getManager().unload("gfx/Fons/LinePreloder.png");
		res.getManager().unload("gfx/Fons/SubPreloder.png");
		batch.dispose();
	}
	
	@Override
	public boolean keyDown(int keycode) {return false;}
	@Override
	public boolean keyTyped(char character) {return false;}
	@Override
	public boolean keyUp(int keycode) {return false;}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {return false;}
	@Override
	public boolean scrolled(float amountX, float amountY) {return false;}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {return false;}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {return false;}
	public boolean touchMoved(int screenX, int screenY) {return false;}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {return false;}
	@Override
	public Scene setScene(int _id){return null;}
	@Override
	public void read(String _message) {}
	@Override
	public void setItem(int _id) {}
	@Override
	public void send(String _message) {}
}
