/*
 * Walks the lexicon against StandInServer: the category list, a category's entries, and an entry's
 * article with its picture pager, page dots, captions and text blocks. loadedList waits both for
 * the adapter and for the screen's progress dialog to close. Rows are built through the adapter so
 * that their pictures can be awaited. Further tests cover the video page, a stopped server, a list
 * loaded twice while its background task is held back, and ImageLoader with a reused view.
 */
package com.jalnenor.TiergesundheitMobil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnenor.TiergesundheitMobil.LazyLoading.ImageLoader;
import com.jalnenor.TiergesundheitMobil.Lexikon.LexiconMain;
import com.jalnenor.TiergesundheitMobil.LexikonDetails.LexiconDetails;
import com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo.LexiconDetailsInfo;
import com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo.MyPagerAdapter;
import com.jalnenor.TiergesundheitMobil.LexikonDetailsInfo.VideoPlayer2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.StandInServer;

/** The lexicon from the content server. */
public class LexiconTest extends AppTest {

	/** Waits until the screen's list is loaded and its progress dialog closed. */
	ListView loadedList(Activity screen) throws Exception {
		final ListView list = (ListView) screen.findViewById(R.id.listView);
		// Must be taken right after the screen is created, while its progress dialog is still the
		// latest dialog.
		final Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> list.getAdapter() != null && !progress.isShowing());
		return list;
	}

	/** The list's row at the position, with its pictures loaded. */
	View row(ListView list, int position, final int picture) throws Exception {
		// A null convertView makes the adapter build a new row instead of reusing one.
		final View row = list.getAdapter().getView(position, null, list);
		// Waiting for a drawable covers pictures that load off the main thread.
		waitFor(() -> ((ImageView) row.findViewById(picture)).getDrawable() != null);
		return row;
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	Activity categories() throws Exception {
		return click(launch(), R.id.ll_lexikon);
	}

	@Test
	public void categoriesListNamesAndPicturesInAlternatingColours() throws Exception {
		Activity lexicon = categories();
		assertTrue(lexicon instanceof LexiconMain);
		ListView list = loadedList(lexicon);
		assertEquals(3, list.getAdapter().getCount());
		int[] background = new int[3];
		for (int i = 0; i < 3; i++) {
			View row = row(list, i, R.id.iv_imageUrl);
			assertEquals(new String[] { "Rind", "Schwein", "Gefl\u00fcgel" }[i], text(row.findViewById(R.id.tv_title)));
			background[i] = ((ColorDrawable) row.findViewById(R.id.ll_genel).getBackground()).getColor();
		}
		// Rows 0 and 2 share a colour and row 1 differs, so the colour alternates by position.
		assertEquals(background[0], background[2]);
		assertFalse(background[0] == background[1]);
	}

	@Test
	public void categoryListsItsEntriesAndGoesBack() throws Exception {
		ListView categories = loadedList(categories());
		// Clicks position 1, the second category.
		categories.performItemClick(null, 1, 0);
		Activity entries = open(started());
		assertTrue(entries instanceof LexiconDetails);
		// The entries screen is titled with the chosen category.
		assertEquals("Schwein", text(entries.findViewById(R.id.tv_objectName)));
		ListView list = loadedList(entries);
		assertEquals(2, list.getAdapter().getCount());
		View row = row(list, 1, R.id.iv_bid_value);
		assertEquals("Parasitose", text(row.findViewById(R.id.tv_typ_value)));
		assertEquals("R\u00e4ude", text(row.findViewById(R.id.tv_cat_value)));
		assertTrue(text(row.findViewById(R.id.tv_beschreibung_value)).startsWith("Hauterkrankung"));

		entries.findViewById(R.id.btn_geri).performClick();
		// The back button finishes the screen instead of starting another one.
		assertTrue(entries.isFinishing());
	}

	/** The article of the first entry of the first category. */
	Activity article() throws Exception {
		ListView categories = loadedList(categories());
		// First category, then its first entry.
		categories.performItemClick(null, 0, 0);
		ListView entries = loadedList(open(started()));
		entries.performItemClick(null, 0, 0);
		return open(started());
	}

	@Test
	public void articleShowsGalleryWithDotsAndCaptionsThenTextsInFeedOrder() throws Exception {
		Activity article = article();
		assertTrue(article instanceof LexiconDetailsInfo);
		assertEquals("K\u00e4lberdurchfall", text(article.findViewById(R.id.tv_objectName)));
		// The back button is labelled with the article's category.
		assertEquals("Rind", text(article.findViewById(R.id.btn_geri)));

		ViewPager pager = (ViewPager) article.findViewById(R.id.viewpager0);
		LinearLayout dots = (LinearLayout) article.findViewById(R.id.lay_paging);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		// Dots are compared by the drawable resource they were made from, not by drawable
		// instance.
		Object selected = dot(dots, 0);
		assertFalse(selected.equals(dot(dots, 1)));
		// Moving to page 2 gives its dot the selected picture and takes it away from dot 0.
		pager.setCurrentItem(2);
		assertEquals(selected, dot(dots, 2));
		assertFalse(selected.equals(dot(dots, 0)));

		// Runs pending main-thread work, so the page fragments have the views the captions are
		// read from.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Kalb mit Durchfall", caption(pager, 0));
		assertEquals("Video: Tr\u00e4nken eines Kalbs", caption(pager, 2));

		ViewGroup texts = (ViewGroup) article.findViewById(R.id.vertical_container);
		String[] order = { "Ursachen", "Viren", "Behandlung", "Tr\u00e4nke", "Kranke K\u00e4lber", "Hinweis" };
		// One child per text block, in the order the content feed lists them.
		assertEquals(order.length, texts.getChildCount());
		for (int i = 0; i < order.length; i++) {
			assertTrue(order[i], firstText(texts.getChildAt(i)).startsWith(order[i]));
		}
		// The fourth block carries a picture that loads off the main thread.
		final ImageView picture = (ImageView) texts.getChildAt(3).findViewById(R.id.iv_bild);
		waitFor(() -> picture.getDrawable() != null);
	}

	Object dot(LinearLayout dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	String caption(ViewPager pager, int page) {
		return text(((MyPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.title));
	}

	/** The text a block starts with, its title where it has one. */
	static String firstText(View block) {
		// A block is either a bare TextView or a group whose first child is its title.
		return text(block instanceof TextView ? block : ((ViewGroup) block).getChildAt(0));
	}

	@Test
	public void videoPageOpensThePlayerWithTheVideosUrl() throws Exception {
		ViewPager pager = (ViewPager) article().findViewById(R.id.viewpager0);
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// The pager holds the current page and its neighbours. Clicking image_manset on each one
		// must start exactly one activity: the player for the video page.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).findViewById(R.id.image_manset).performClick();
		}
		Intent play = started();
		assertEquals(VideoPlayer2.class.getName(), play.getComponent().getClassName());
		assertEquals("http://content-host.example/videos/kaelber.mp4", play.getStringExtra("url"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void withoutServerListsEndEmptyAndTheArticleHasNoPages() throws Exception {
		// Stopped here and started again in the finally block, even when an assertion fails.
		StandInServer.stop();
		try {
			assertEquals(0, loadedList(categories()).getAdapter().getCount());
			// Without a server there are no rows to click, so the ids the screens read from Global
			// are set directly.
			Global.id_location_main = "101";
			assertEquals(0, loadedList(open(new Intent(RuntimeEnvironment.getApplication(), LexiconDetails.class))).getAdapter().getCount());
			Global.nodeId = "201";
			Activity article = open(new Intent(RuntimeEnvironment.getApplication(), LexiconDetailsInfo.class));
			// Without a server the article has no pages and no text blocks, and opening it does
			// not fail.
			assertEquals(0, ((ViewPager) article.findViewById(R.id.viewpager0)).getAdapter().getCount());
			assertEquals(0, ((ViewGroup) article.findViewById(R.id.vertical_container)).getChildCount());
		} finally {
			StandInServer.start();
		}
	}

	/**
	 * A list loaded again while its first load runs: the screen turned, or the lexicon entry
	 * tapped. The screen left closes its dialog, and the list shows each entry once.
	 */
	@Test
	public void listLoadedAgainWhileLoadingShowsEachEntryOnce() throws Exception {
		// Holds every AsyncTask until runAll, so screens can be recreated or replaced while their
		// load is pending.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<LexiconMain> categories = Robolectric.buildActivity(LexiconMain.class).setup();
		Dialog turned = ShadowDialog.getLatestDialog();
		// The old instance goes away while its load is still pending, and its dialog must be
		// closed.
		categories.recreate();
		assertFalse(turned.isShowing());
		background.runAll();
		// The rows the list knows of, not only those its adapter holds
		assertEquals(3, loadedList(categories.get()).getCount());

		// One screen is paused, a second is created, and the first is destroyed before any load
		// runs.
		ActivityController<LexiconMain> left = Robolectric.buildActivity(LexiconMain.class).setup().pause();
		ActivityController<LexiconMain> again = Robolectric.buildActivity(LexiconMain.class).setup();
		left.stop().destroy();
		background.runAll();
		// Both loads have finished, yet the new list holds 3 entries, not 6.
		assertEquals(3, loadedList(again.get()).getAdapter().getCount());

		// The entries screen reads its category id from Global.
		Global.id_location_main = "101";
		ActivityController<LexiconDetails> entries = Robolectric.buildActivity(LexiconDetails.class).setup();
		turned = ShadowDialog.getLatestDialog();
		entries.recreate();
		assertFalse(turned.isShowing());
		background.runAll();
		assertEquals(2, loadedList(entries.get()).getAdapter().getCount());
	}

	@Test
	public void recycledRowDoesNotGetTheImageOfItsEarlierUrl() throws Exception {
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		ImageView row = new ImageView(RuntimeEnvironment.getApplication());
		final ImageView other = new ImageView(RuntimeEnvironment.getApplication());
		// A URL already in ImageLoader's static cache would be set at once, without a download;
		// the query part gives this test a URL of its own.
		String earlier = "http://lexikon.example/bilder/newcastle.png?recycled";
		loader.DisplayImage(earlier, row);
		// row now asks for another URL, so the earlier download must not reach it.
		loader.DisplayImage("http://lexikon.example/bilder/fehlt.png", row);
		// other misses the cache and queues its own download of the same URL; the wait ends once
		// that result is set on other.
		loader.DisplayImage(earlier, other);
		waitFor(() -> other.getDrawable() != null);
		// Gives row's earlier download time to finish and post, and the idle runs what it posted;
		// row must still be empty afterwards.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(row.getDrawable());
	}
}
