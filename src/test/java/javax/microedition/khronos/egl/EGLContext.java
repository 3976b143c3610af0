package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in for Android's EGLContext, found before android-all's on the test class path:
 * Robolectric has no EGL, so getEGL() hands out an EGL10 that reports one ES 2.0 config and
 * answers every other call with 0, false or null. No pixels are drawn.
 */
public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig") && args[4] != null)
					((int[]) args[4])[0] = 1;
				Class<?> type = method.getReturnType();
				if (type == boolean.class)
					return method.getName().equals("eglChooseConfig");
				return type == int.class ? 0 : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
