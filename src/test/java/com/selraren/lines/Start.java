package com.selraren.lines;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The start command (see README), not a test: runs the app from MainActivity, then the lines of
 * the script named by -Dscript (tap X Y, back, wait SECONDS), and prints after the start and after
 * each line the scene shown, whether the ads banner shows, every Intent the app started and every
 * message the plugin sent the game.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private List<String> messages;

	@Test
	public void run() throws Exception {
		Host host = Host.start();
		messages = host.recordPluginMessages();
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

	private void report(Host host, String step) {
		View banner = host.banner();
		System.out.println(step + " -> " + host.scene().getClass().getSimpleName()
				+ (host.activity.isFinishing() ? " (app finished)" : "")
				+ (banner != null && banner.isShown() ? " (banner)" : ""));
		for (Intent intent : host.startedIntents())
			System.out.println("  started " + intent.getAction() + " " + intent.getDataString()
					+ (intent.hasExtra(Intent.EXTRA_SUBJECT) ? " subject: " + intent.getStringExtra(Intent.EXTRA_SUBJECT) : ""));
		for (String message : messages)
			System.out.println("  plugin message " + message);
		messages.clear();
	}
}
