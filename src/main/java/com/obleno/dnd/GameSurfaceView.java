/*
 * GL view that creates and installs a GameRenderer and routes each touch to its static handler.
 */
package com.obleno.dnd;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

final class GameSurfaceView extends GLSurfaceView {
		
	GameRenderer renderer;
	
	public GameSurfaceView(ContentPackActivity activity)
	{
		super(activity);
		renderer = new GameRenderer(activity);
		setRenderer(renderer);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		GameRenderer.handleTouch(event);
		
		// Sleeping about one 60 Hz frame per event throttles the touch stream, and returning true
		// consumes each event.
		try { Thread.sleep(16); }
		catch (InterruptedException e) { }
		
		return true;		
	}
}
