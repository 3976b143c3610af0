package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-only stand-in, found before android-all's: the real one binds native GL code when it loads,
 * which Robolectric lacks.
 */
public class GLImpl implements GL {
}
