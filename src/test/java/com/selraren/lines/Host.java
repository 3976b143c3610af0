package com.selraren.lines;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs MainActivity in Robolectric as Android would, and does what Robolectric lacks: the GL
 * thread's part (surface callbacks and frames, with the time each frame takes) and the touch
 * screen (taps and drags at points of the 600x1024 game field, and BACK).
 */
public class Host {
	/** A 720x1280 surface: the game field is letterboxed into it. */
	static final int WIDTH = 720, HEIGHT = 1280;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final GL10 gl = (GL10) Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);
	private AndroidGraphics graphics;
	private View view;
	private long downTime;

	private Host() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		newSurface();
	}

	/** Starts the app and runs it until the preloader has handed over to the start menu. */
	public static Host start() {
		Host host = new Host();
		// The AssetManager decodes on its own thread, so loading takes real time, not frames.
		long end = System.currentTimeMillis() + 60000;
		while (host.scene() instanceof PreloaderScene && System.currentTimeMillis() < end)
			host.frame(1 / 60f);
		return host;
	}

	/** A new GL surface, as after a context loss; the first one runs the game's create(). */
	public void newSurface() {
		graphics = (AndroidGraphics) Gdx.graphics;
		view = graphics.getView();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/**
	 * Pauses the app and waits for the game's pause(): libGDX runs it on the GL thread after
	 * controller.pause() has returned, and that thread runs its queued events in order.
	 */
	public void pause() throws InterruptedException {
		controller.pause();
		CountDownLatch paused = new CountDownLatch(1);
		((GLSurfaceView) view).queueEvent(paused::countDown);
		if (!paused.await(10, TimeUnit.SECONDS))
			throw new AssertionError("the GL thread did not run the pause");
	}

	/** One frame that took the given seconds, then what the UI thread has pending. */
	public void frame(float seconds) {
		ReflectionHelpers.setField(AndroidGraphics.class, graphics, "lastFrameTime",
				System.nanoTime() - (long) (seconds * 1e9));
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			frame(1 / 60f);
	}

	/** Lets the given game time pass, in frames of at most a tenth of a second. */
	public void waitSeconds(float seconds) {
		for (; seconds > 0; seconds -= 0.1f)
			frame(Math.min(seconds, 0.1f));
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses at (x, fromY), moves to toY over the given frames, and lets go there. */
	public void drag(int x, int fromY, int toY, int steps) {
		touch(MotionEvent.ACTION_DOWN, x, fromY);
		for (int i = 1; i <= steps; i++)
			touch(MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / steps);
		touch(MotionEvent.ACTION_UP, x, toY);
	}

	public void back() {
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			view.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			frame(1 / 60f);
		}
	}

	/** The game point's pixel, rounded up so that the game's own mapping gives the point back. */
	private void touch(int action, int x, int y) {
		float screenX = MyGdxGame.svX + (float) Math.ceil(x * MyGdxGame.svW / 600.0);
		float screenY = MyGdxGame.svY + (float) Math.ceil((1024 - y) * MyGdxGame.svH / 1024.0);
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, screenX, screenY, 0));
		frame(1 / 60f);
	}

	public MyGdxGame game() {
		return (MyGdxGame) activity.getApplicationListener();
	}

	public Scene scene() {
		return ReflectionHelpers.getField(game(), "scene");
	}

	public Data data() {
		return game().getData();
	}

	/** The ads banner, or null while none has been made. */
	public View banner() {
		return ReflectionHelpers.getField(activity, "adView");
	}

	/** From now on records every message the plugin sends the game, which still gets each one. */
	public List<String> recordPluginMessages() {
		List<String> messages = new ArrayList<>();
		MyGdxGame game = game();
		activity.setGlobal(new IGlobalResolver() {
			@Override
			public void onDestroy() {
				game.onDestroy();
			}

			@Override
			public void globalMessage(String message) {
				messages.add(message);
				game.globalMessage(message);
			}
		});
		return messages;
	}

	/** Every Intent the app has started since the last call. */
	public List<Intent> startedIntents() {
		List<Intent> intents = new ArrayList<>();
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;)
			intents.add(i);
		return intents;
	}
}
