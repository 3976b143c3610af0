package com.selraren.lines;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

/**
 * The game: owns the data, the resources and the scene shown now, and draws that scene every
 * frame on a virtual 600x1024 field (y up), letterboxed into the surface.
 */
public class MyGdxGame implements ApplicationListener, IGlobalResolver {

	/**
	 * The viewport on screen, in pixels: offset from the left and top edges, width and height.
	 * Scenes map touches into the 600x1024 field with these.
	 */
	public static int svX, svY, svW, svH;

	public ActionResolver actionResolver;

	private Scene scene;
	/** Scenes replaced during a frame, disposed once it has drawn. */
	private final ArrayList<Scene> replaced = new ArrayList<Scene>();
	private boolean ended;
	private Data mData;
	private Resources res;
	private ManagerResources managerResources;
	private OrthographicCamera camera;
	private SpriteBatch batch;

	public MyGdxGame(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
		// MainActivity needs the resolver back before it can be finished or pass messages on.
		actionResolver.setGlobal(this);
	}

	@Override
	public void create() {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 600, 1024);
		batch = new SpriteBatch();

		mData = new Data();
		res = new Resources();

		// The restore bar's own textures are loaded once here; libGDX reloads them by itself
		// after a context loss.
		managerResources = new ManagerResources(this);
		managerResources.setManager(res.getManager());
		managerResources.prepareRestore();

		actionResolver.initScoreLoop("YOUR_GAME_SECRET");

		setScene(new PreloaderScene(this));
	}

	@Override
	public void resize(int width, int height) {
		// The largest 600x1024 box that fits, centred.
		float scale = Math.min(width / 600f, height / 1024f);
		svW = (int) (600 * scale);
		svH = (int) (1024 * scale);
		svX = (width - svW) / 2;
		svY = (height - svH) / 2;
		Gdx.gl.glViewport(svX, svY, svW, svH);
	}

	@Override
	public synchronized void render() {
		// Nothing draws once the platform has ended the game and its scene is disposed.
		if (ended)
			return;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// After a resume the bar shows until the AssetManager has reloaded the textures.
		if (ManagerResources.ResumeCalled) {
			managerResources.startRestoring(batch, new ManagerResources.RestoringFinished() {
				@Override
				public void restoreComplated() {
					ManagerResources.ResumeCalled = false;
				}
			});
		} else {
			scene.present(Gdx.graphics.getDeltaTime());
		}

		// A scene may be replaced in the middle of its own present(), so it is disposed only now.
		for (Scene gone : replaced)
			gone.dispose();
		replaced.clear();
	}

	@Override
	public void pause() {
		scene.pause();
	}

	@Override
	public void resume() {
		ManagerResources.ResumeCalled = true;
		scene.resume();
	}

	@Override
	public void dispose() {
		onDestroy();
		managerResources.dispose();
		batch.dispose();
	}

	@Override
	public synchronized void onDestroy() {
		// The platform thread may call this more than once (finish, then onDestroy); the scene is
		// disposed once, between two frames.
		if (!ended && scene != null)
			scene.dispose();
		ended = true;
	}

	/**
	 * Messages come from the platform thread; the scene reads them on the render thread.
	 */
	@Override
	public void globalMessage(final String message) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				scene.read(message);
			}
		});
	}

	/**
	 * The scene that is replaced is disposed at the end of the frame.
	 */
	public void setScene(Scene scene) {
		if (this.scene != null)
			replaced.add(this.scene);
		this.scene = scene;
	}

	public Data getData() {
		return mData;
	}

	public Resources getResources() {
		return res;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}
}
