/*
 * Renderer run on GameSurfaceView's GL thread. It initialises native graphics once per new GL
 * object, forwards size changes, and on each frame calls the native render step and acts on its
 * return code. A static touch handler, called from the view, forwards pointer-down events to
 * native code and ignores all other actions.
 */
package com.obleno.dnd;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.singlecellsoftware.contentextractor.NativeInterface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class GameRenderer implements GLSurfaceView.Renderer {
	private GL10 gl;
	public ContentPackActivity activity;
	
	public GameRenderer(ContentPackActivity activity) {
		super();
		
		this.activity = activity;
	}
	
	// simple, quick method to handle screen touches
	public static void handleTouch (MotionEvent event) {
		// Exceptions such as a bad pointer index are swallowed here and not passed back to the
		// view.
		try
		{
			// Masking drops the pointer-index bits, so a secondary finger still matches
			// ACTION_POINTER_DOWN.
			int action = event.getAction()&MotionEvent.ACTION_MASK;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				NativeInterface.TouchBegin(event.getPointerId(0), (int)event.getX(0), (int)event.getY(0));
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				// Shifting the full action yields the pointer's index; for example, 0x0105 gives
				// index 1.
				int pointerIndex = event.getAction() >> MotionEvent.ACTION_POINTER_ID_SHIFT;
				NativeInterface.TouchBegin(event.getPointerId(pointerIndex), (int)event.getX(pointerIndex), (int)event.getY(pointerIndex));
				break;
			}
		}
		catch (Exception e) {}
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		// Code 1 finishes the activity, 2 opens InstructionsActivity, and any other value keeps
		// running.
		int returnCode = NativeInterface.Render();
		
		// the game wants to quit
		if( returnCode == 1 ) {
			activity.finish();
		}
		else if( returnCode == 2 ) {
			// show instructions
			activity.startActivity(new Intent(activity, InstructionsActivity.class));
		}
	}
	
	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		NativeInterface.Resize(width, height);
	}
	
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Native graphics are initialised again only when a different GL object arrives.
		if (gl != this.gl) {
			this.gl = gl;
			NativeInterface.InitGraphics();
		}
	}
}
