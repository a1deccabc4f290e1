/*
 * Full-screen activity that passes the native library the installed APK's path and an
 * external-storage root path. It then shows a GameSurfaceView, whose renderer drives native
 * rendering, and hands the native side a progress-bar color and screen rectangles. The static
 * block loads the native library so its methods are bound before onCreate calls them.
 */
package com.obleno.dnd;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import com.singlecellsoftware.contentextractor.NativeInterface;

public class ContentPackActivity extends Activity {
	static {
		System.loadLibrary("contentpackcopier");
	}
	
	private GLSurfaceView surfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        ApplicationInfo appInfo = null;
        try {
        	appInfo = getPackageManager().getApplicationInfo("com.obleno.dnd", 0);
        }
        catch (NameNotFoundException e) {
        	e.printStackTrace();
        	// Without the application info there is no APK path to hand over, so creation stops
        	// with an unchecked exception.
        	throw new RuntimeException("Unable to locate package, aborting...");
        }
        
        // set apk path and destination
        NativeInterface.SetAPKPath(appInfo.sourceDir);
        // Both paths are set before the surface view is created, so they are in place before the
        // renderer's first native call.
        NativeInterface.SetRootPath(Environment.getExternalStorageDirectory().getPath() + "/");
		
		super.onCreate(savedInstanceState);
		surfaceView = new GameSurfaceView(this);
		setContentView(surfaceView);
		
		// set various coordinates for usage in the game
		NativeInterface.SetProgressBarColor(0x28, 0xE6, 0x28);
		NativeInterface.SetProgressBarCoordinates(106, 242, 580+106, 280+0);
		// The exit button's third and fourth arguments are its first two plus 260 and 110, giving
		// 780 and 470.
		NativeInterface.SetExitButtonCoordinates(520, 360, 260+520, 110+360);
	}
}
