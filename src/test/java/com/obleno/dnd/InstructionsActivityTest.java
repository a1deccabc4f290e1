/*
 * Launches InstructionsActivity and checks that its WebView with id mybrowser has built-in zoom
 * controls and was asked to load the studio page.
 */
package com.obleno.dnd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsActivityTest {
	@Test
	public void showsInstructionsPageWithZoom() {
		InstructionsActivity activity = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
		WebView webView = activity.findViewById(R.id.mybrowser);
		assertTrue(webView.getSettings().getBuiltInZoomControls());
		// Robolectric's shadow records the requested URL without loading it, so no network access
		// is needed.
		assertEquals("http://www.studio.example", shadowOf(webView).getLastLoadedUrl());
	}
}
