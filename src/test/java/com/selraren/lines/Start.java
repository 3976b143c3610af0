package com.selraren.lines;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (see README), not a test: runs the app from MainActivity, then the lines of
 * the script named by -Dscript (tap X Y, back, wait SECONDS), and prints after the start and after
 * each line the scene shown and every Intent the app started.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Host host = Host.start();
		report(host, "start");
		String script = System.getProperty("script", "");
		if (script.isEmpty())
			return;
		for (String line : Files.readAllLines(Paths.get(script))) {
			String[] word = line.trim().split("\\s+");
			switch (word[0]) {
			case "tap":
				host.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
				break;
			case "back":
				host.back();
				break;
			case "wait":
				host.waitSeconds(Float.parseFloat(word[1]));
				break;
			default:
				continue;
			}
			report(host, line.trim());
		}
	}

	private static void report(Host host, String step) {
		System.out.println(step + " -> " + host.scene().getClass().getSimpleName()
				+ (host.activity.isFinishing() ? " (app finished)" : ""));
		for (Intent intent : host.startedIntents())
			System.out.println("  started " + intent.getAction() + " " + intent.getDataString()
					+ (intent.hasExtra(Intent.EXTRA_SUBJECT) ? " subject: " + intent.getStringExtra(Intent.EXTRA_SUBJECT) : ""));
	}
}
