/*
 * Checks that ContentPackActivity copies the asset entries of its own APK to external storage and
 * then treats a touch down on the exit button as quit and any other touch down as a request for
 * the instructions screen. The setup writes a small zip as the package's APK and launches the
 * activity. It then drives the GameSurfaceView's renderer by hand with a do-nothing GL object, so
 * each touch only shows its effect after the next onDrawFrame.
 */
package com.obleno.dnd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.io.*;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.zip.*;
import javax.microedition.khronos.opengles.GL10;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ContentPackActivityTest {
	ContentPackActivity activity;
	GameRenderer renderer;
	GameSurfaceView view;
	/**
	 * Every GL10 call returns null, which is fine for void methods. A GL10 method with a primitive
	 * return type would throw NullPointerException when the null is unboxed.
	 */
	GL10 gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GL10.class}, (p, m, a) -> null);

	@Before
	public void launchAndCopy() throws IOException {
		File apk = File.createTempFile("pack", ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			// Each entry's content is its own name, so a copied file can be checked against the
			// entry it came from. classes.dex lies outside assets/ and must not be copied.
			for (String name : new String[] {"assets/a", "assets/maps/b", "classes.dex"}) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes());
			}
		}
		// The package's sourceDir must point at the temporary zip before the activity is built, so
		// that it is already in place when the activity starts up.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.obleno.dnd").applicationInfo.sourceDir = apk.getPath();
		activity = Robolectric.buildActivity(ContentPackActivity.class).setup().get();
		// This assumes the GameSurfaceView is the first child of the content root; any other
		// layout makes this cast fail.
		view = (GameSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		renderer = view.renderer;
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
		// Three frames let the two asset entries be copied before any test touches the screen.
		for (int i = 0; i < 3; i++) renderer.onDrawFrame(gl);
	}

	void touch(int action, float x, float y) {
		// The event must be consumed. One frame is drawn afterwards because the activity reacts to
		// a touch only during a frame.
		assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)));
		renderer.onDrawFrame(gl);
	}

	@Test
	public void copiesAssetsThenExitButtonQuits() throws IOException {
		File root = Environment.getExternalStorageDirectory();
		assertEquals("assets/a", Files.readString(new File(root, "a").toPath()));
		assertEquals("assets/maps/b", Files.readString(new File(root, "maps/b").toPath()));
		assertFalse(new File(root, "classes.dex").exists());
		// With the 800x480 surface, (600, 400) must lie on the exit button, while (100, 100) in
		// the next test must not.
		touch(MotionEvent.ACTION_DOWN, 600, 400);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void touchElsewhereShowsInstructions() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(InstructionsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void onlyDownsOnExitButtonQuit() {
		touch(MotionEvent.ACTION_MOVE, 600, 400);
		touch(MotionEvent.ACTION_UP, 600, 400);
		assertNull(shadowOf(activity).getNextStartedActivity());
		MotionEvent.PointerCoords first = new MotionEvent.PointerCoords(), second = new MotionEvent.PointerCoords();
		second.x = 600;
		second.y = 400;
		// The pointer index 1 is packed into the action bits, so the pointer going down is the
		// second one, at (600, 400). The first pointer stays at (0, 0).
		int action = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, new int[] {0, 1},
				new MotionEvent.PointerCoords[] {first, second}, 0, 1, 1, 0, 0, 0, 0)));
		// Quitting waits for the next frame, not the touch itself.
		assertFalse(activity.isFinishing());
		renderer.onDrawFrame(gl);
		assertTrue(activity.isFinishing());
	}
}
