/*
 * Drives the About, Records and Help screens from the start menu, one freshly started Host per
 * test. Taps are points of the 600x1024 game field, and each test checks what results: the intents
 * started, the dialog shown, or a scene field read by reflection. Each screen's own exit button
 * and BACK are also checked to lead back to the screen that opened it.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** About, Records and Help. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own app, already past the
	 * preloader.
	 */
	private Host host = Host.start();

	@Test
	public void aboutOpensTheStorePageAndMail() {
		host.tap(411, 249);
		host.tap(297, 390);
		// startedIntents drains what has been recorded, so the mail check below sees only what the
		// later tap starts.
		List<Intent> intents = host.startedIntents();
		assertEquals(1, intents.size());
		assertEquals(Intent.ACTION_VIEW, intents.get(0).getAction());
		assertEquals("market://search?q=pub:\"Example Studio\"", intents.get(0).getDataString());

		host.tap(297, 590);
		Intent mail = host.startedIntents().get(0);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@studio.example", mail.getDataString());
		assertEquals("Neon Lines1.0.2", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		host.tap(285, 830);
		assertEquals(StartMenuScene.class, host.scene().getClass());
		host.tap(411, 249);
		host.back();
		assertEquals(StartMenuScene.class, host.scene().getClass());
	}

	private ShadowAlertDialog shownDialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void recordsShowTheBestScoreOfEachModeAfterTheTerms() {
		// Two mode 0 scores and one mode 2 score: the board should list only the higher mode 0
		// score, 20250, and no line for mode 1.
		host.activity.setScore(20250, 0);
		host.activity.setScore(10100, 0);
		host.activity.setScore(10050, 2);

		// The first tap opens the board; from then on the terms come first until accepted.
		host.tap(130, 270);
		assertEquals("Records", shownDialog().getTitle());
		assertEquals("Mode 0: 20250\nMode 2: 10050", shownDialog().getMessage());
		assertTrue(host.data().isScoreloop);

		host.tap(130, 270);
		assertEquals("Terms of use", shownDialog().getTitle());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs what the accept button posted, so the Records dialog is up
		// before it is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Records", shownDialog().getTitle());

		host.tap(130, 270);
		assertEquals("Records", shownDialog().getTitle());
	}

	@Test
	public void helpTextScrollsWithinItsBounds() {
		host.tap(300, 70);
		host.tap(300, 405);
		assertEquals(HelpScene.class, host.scene().getClass());
		Scene help = host.scene();

		// Five move events over 200 field units are expected to take y_1 from 60 to 160.
		host.drag(100, 300, 500, 5);
		int y = ReflectionHelpers.getField(help, "y_1");
		assertEquals(60 + 5 * 20, y);
		// A drag back down is expected to stop at 60, not go below it.
		host.drag(100, 600, 100, 5);
		assertEquals(60, (int) ReflectionHelpers.getField(help, "y_1"));
		// Forty moves over 8000 field units are expected to stop at 3300, the upper bound.
		for (int i = 0; i < 10; i++)
			host.drag(100, 100, 900, 4);
		assertEquals(3300, (int) ReflectionHelpers.getField(help, "y_1"));

		host.tap(305, 940);
		assertEquals(MenuScene.class, host.scene().getClass());
		host.tap(300, 405);
		host.back();
		assertEquals(MenuScene.class, host.scene().getClass());
	}
}
