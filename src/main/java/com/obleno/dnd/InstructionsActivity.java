/*
 * Shows the main layout's WebView with built-in zoom controls and loads a fixed web page into it.
 */
package com.obleno.dnd;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class InstructionsActivity extends Activity {
	
	WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		webView = findViewById(R.id.mybrowser);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.loadUrl("http://www.studio.example");
	}

}
