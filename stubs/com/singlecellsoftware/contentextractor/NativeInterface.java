// Stand-in for the content extractor's native library (contentpackcopier), which can't be had:
// it copies the pack's assets for real and draws nothing.
package com.singlecellsoftware.contentextractor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class NativeInterface {
	private static String apkPath, rootPath;
	private static ArrayDeque<String> pending;
	private static int[] exitButton, touch;

	public static synchronized void SetAPKPath(String path) {
		apkPath = path;
		pending = null;
		touch = null;
	}

	public static void SetRootPath(String path) { rootPath = path; }

	public static void SetProgressBarColor(int r, int g, int b) {}

	public static void SetProgressBarCoordinates(int left, int top, int right, int bottom) {}

	public static void InitGraphics() {}

	public static void Resize(int width, int height) {}

	public static void SetExitButtonCoordinates(int left, int top, int right, int bottom) {
		exitButton = new int[] {left, top, right, bottom};
	}

	public static synchronized void TouchBegin(int id, int x, int y) {
		if (pending != null && pending.isEmpty()) touch = new int[] {x, y};
	}

	// Copies the next asset and returns 0 while any remain; then 1 for a touch on the exit button, 2 for one elsewhere.
	public static synchronized int Render() {
		if (pending == null || !pending.isEmpty()) {
			try (ZipFile apk = new ZipFile(apkPath)) {
				if (pending == null) {
					pending = new ArrayDeque<>();
					for (ZipEntry entry : Collections.list(apk.entries()))
						if (entry.getName().startsWith("assets/") && !entry.isDirectory()) pending.add(entry.getName());
				}
				String name = pending.poll();
				if (name != null) {
					File out = new File(rootPath + name.substring("assets/".length()));
					out.getParentFile().mkdirs();
					Files.copy(apk.getInputStream(apk.getEntry(name)), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return 0;
		}
		int[] t = touch;
		touch = null;
		if (t == null) return 0;
		return t[0] >= exitButton[0] && t[0] <= exitButton[2] && t[1] >= exitButton[1] && t[1] <= exitButton[3] ? 1 : 2;
	}
}
