/*
 * Tests the platform side of the app: the billing connection and its unpaid answers, the ads
 * banner, the restore after a lost GL context, and saving the training record on pause. It reaches
 * inside through reflection on MainActivity's fields, an IGlobalResolver that records messages,
 * and a scene subclass that overrides read. A second Host.start within a test reads back what the
 * first app saved.
 */
package com.selraren.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Billing, the ads banner, the GL restore and plugin messages. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	private Host host = Host.start();
	private Data data = host.data();

	private boolean billingConnected() {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(host.activity, "mPlugin"), "billingConnected");
	}

	private void toShop() {
		Board.toLevelList(host, 675);
		// From the level list, (180, 790) opens the first level's BuyScene; there, (300, 820)
		// opens the coin packs and connects billing.
		host.tap(180, 790);
	}

	@Test
	public void coinPacksAskBillingWhoseUnpaidAnswerReachesTheScene() {
		data.save_score(7);
		toShop();
		host.tap(300, 820);
		assertTrue(billingConnected());
		// The scene shown records what reaches its read(); all else is GetCoinsScene's own.
		List<String> read = new ArrayList<>();
		// The swap keeps the scene's buttons and behaviour; only read is replaced, and it just
		// records.
		host.game().setScene(new GetCoinsScene(host.game()) {
			@Override
			public void read(String message) {
				read.add(message);
			}
		});
		// The four pack buttons, from the top down. Each answer comes back as inap_unpaid with
		// that pack's id, in tap order.
		host.tap(300, 680);
		host.tap(300, 567);
		host.tap(300, 460);
		host.tap(300, 355);
		// One more frame idles the main looper, so the last answer reaches read before the check.
		host.frame(1 / 60f);
		assertEquals(Arrays.asList("inap_unpaid:sku_lines_coinspack1_1", "inap_unpaid:sku_lines_coinspack2_1",
				"inap_unpaid:sku_lines_coinspack3_1", "inap_unpaid:sku_lines_coinspack4_1"), read);
		assertEquals(7, data.score);
		// A second app start reads the saved data, and the score is still 7.
		assertEquals(7, Host.start().data().score);
	}

	@Test
	public void backFromTheCoinPacksDisconnectsBilling() {
		toShop();
		host.tap(300, 820);
		// (300, 895) leaves the packs for BuyScene and disconnects billing; BACK below does the
		// same.
		host.tap(300, 895);
		assertEquals(BuyScene.class, host.scene().getClass());
		assertFalse(billingConnected());
		host.tap(300, 820);
		assertTrue(billingConnected());
		host.back();
		assertEquals(BuyScene.class, host.scene().getClass());
		assertFalse(billingConnected());
	}

	@Test
	public void removingAdsAndRestoringStayUnpaid() {
		List<String> messages = host.recordPluginMessages();
		// Visiting About makes the banner, so its visibility can be read at the end.
		host.tap(411, 249);
		host.back();
		host.tap(300, 70);
		for (int y : new int[] {560, 410, 725}) {
			host.tap(300, 255);
			assertEquals(RemoveADS_Scene.class, host.scene().getClass());
			host.tap(300, y);
			assertEquals(MenuScene.class, host.scene().getClass());
		}
		// Three buttons each return to the game menu, but only two messages arrive. Both are
		// unpaid, and ads stay on.
		assertEquals(Arrays.asList("inap_unpaid:remove_ads", "inap_unpaid:remove_ads"), messages);
		assertFalse(data.removeADS);
		assertEquals(View.VISIBLE, host.banner().getVisibility());
	}

	/** From a level, through the pause popup's Main menu button, to the start menu. */
	private void toStartMenu() {
		host.back();
		host.waitSeconds(0.5f);
		host.tap(300, 290);
	}

	@Test
	public void theBannerIsMadeOnceAtTheBottomAndShownPerScene() {
		assertNull(host.banner());
		Board.startLevel(host, 675);
		View banner = host.banner();
		assertNotNull(banner);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		// getRules holds RelativeLayout.TRUE for each rule set on the banner.
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(View.VISIBLE, banner.getVisibility());

		toStartMenu();
		assertEquals(View.GONE, banner.getVisibility());
		host.tap(411, 249);
		assertSame(banner, host.banner());
		assertEquals(View.VISIBLE, banner.getVisibility());

		host.activity.setPositionAdvt(3);
		// The frame idles the main looper before the layout is read: position 3 should align the
		// banner to the top.
		host.frame(1 / 60f);
		params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
		host.activity.closeAdvt();
		host.frame(1 / 60f);
		assertNull(banner.getParent());
	}

	@Test
	public void noBannerOnceAdsAreRemoved() {
		data.removeADS = true;
		Board.startLevel(host, 675);
		toStartMenu();
		host.tap(411, 249);
		host.back();
		host.tap(130, 827);
		assertNull(host.banner());
	}

	@Test
	public void afterALostContextTheRestoreBarShowsUntilTheTexturesAreBack() throws Exception {
		host.tap(130, 827);
		Scene settings = host.scene();
		host.pause();
		host.controller.resume();
		host.newSurface();
		// The first frame on the new surface should show the reload under way: ResumeCalled is set
		// and the manager's progress is below 1.
		host.frame(1 / 60f);
		Resources res = host.game().getResources();
		assertTrue(ManagerResources.ResumeCalled);
		assertTrue(res.getManager().getProgress() < 1);
		long end = System.currentTimeMillis() + 60000;
		// Runs frames until the reload clears ResumeCalled. The AssetManager loads on its own
		// thread, so the loop is capped by a minute of real time, not by a frame count.
		while (ManagerResources.ResumeCalled && System.currentTimeMillis() < end)
			host.frame(1 / 60f);
		assertFalse(ManagerResources.ResumeCalled);
		// The Settings scene from before the pause is still the same object.
		assertSame(settings, host.scene());
		host.tap(305, 790);
		assertEquals(StartMenuScene.class, host.scene().getClass());

		// When the app ends, libGDX disposes the game, and the restore bar's three textures with it.
		int textures = Texture.getNumManagedTextures();
		host.game().dispose();
		assertEquals(textures - 3, Texture.getNumManagedTextures());
	}

	@Test
	public void aTrainingGameKeepsItsRecordWhenTheAppPauses() throws Exception {
		Board board = Board.startTraining(host);
		board.completeALine();
		host.pause();
		// host.pause returns only after the game's pause() has run on the GL thread; by then the
		// line's 4 points are the training record.
		assertEquals(4, data.getTrainingRecords());
	}
}
