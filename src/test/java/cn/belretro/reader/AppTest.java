/*
 * Robolectric tests that drive the real activities against a BookServer started before each test
 * and stopped after it. Answers arrive on the main looper, so each check goes through waitFor,
 * which idles the looper until the expected view state appears. Helpers read what the screens
 * show: texts walks the view tree, clicked performs a click and returns the intent it started, and
 * extras flattens an intent into one comparable string. The fields sections, ranking and list are
 * set by openStore and openRanking and read by later helpers, so those must run first.
 */
package cn.belretro.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.belretro.reader.activity.BookStoreActivity;
import cn.belretro.reader.activity.CoverPageActivity;
import cn.belretro.reader.activity.RankingActivity;
import cn.belretro.reader.activity.SearchedActivity;
import cn.belretro.reader.bean.SearchResultItem;
import cn.belretro.reader.proguard.BookDaoHelper;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.BookServer;

/** Each job of the app, run against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AppTest {

	private BookServer server;
	private RecyclerView sections;
	private RankingActivity ranking;
	private ListView list;

	@Before
	public void startServer() throws Exception {
		server = BookServer.start();
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // as a user's taps leave it
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as the app's answers arrive on it. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs up to 300 rounds of 20 ms looper time plus 10 ms real sleep, so about 3 s of real
		// sleeping before the assertion fails. The sleep gives the server thread time to answer.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lets the views lay out what came
	}

	/** The texts that the view shows, in layout order. */
	private static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// isShown skips hidden views, so text in views that are set GONE never enters the list.
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		// Recurses depth-first in child order, which keeps the result in layout order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}

	private static Intent clicked(View view) {
		view.performClick();
		// Returns null if the click started no activity. getNextStartedActivity also consumes the
		// intent, so each started activity is read only once.
		return shadowOf((Activity) view.getContext()).getNextStartedActivity();
	}

	private Intent clicked(int section, int id) {
		// section is a RecyclerView child index, so it counts laid-out rows; all five sections are
		// present because openStore waits for five children.
		return clicked(sections.getChildAt(section).findViewById(id));
	}

	private static String extras(Intent intent) {
		// Example: an intent with title Hot list, type 1 and rank type 1 and no isPassiveSearch
		// gives ".activity.RankingActivity Hot list 1 1 null"; int extras that are absent read as
		// 0.
		return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("title") + " " + intent.getIntExtra("type", 0)
				+ " " + intent.getIntExtra("rank_type", 0) + " " + intent.getExtras().get("isPassiveSearch");
	}

	private static int gid(Intent intent) {
		return ((SearchResultItem) intent.getSerializableExtra("book")).gid;
	}

	private int image(int row, int id) {
		// Gives the resource id that the drawable was created from, so it can be compared with
		// R.drawable values.
		return shadowOf(((ImageView) list.getChildAt(row).findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private void openStore() throws Exception {
		// The store's content view is the RecyclerView itself, so it is the first child of
		// android.R.id.content.
		BookStoreActivity store = Robolectric.buildActivity(BookStoreActivity.class).setup().get();
		sections = (RecyclerView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
		// Five children means every store section has been bound.
		waitFor(() -> sections.getChildCount() == 5);
	}

	private void openRanking(Intent intent) {
		ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
		list = ranking.findViewById(R.id.ranking_list);
	}

	private void openHotList() throws Exception {
		openRanking(new Intent().putExtra("type", 1).putExtra("rank_type", 1).putExtra("title", "Hot list"));
		// 20 rows is the first page of the hot list.
		waitFor(() -> gids().size() == 20);
	}

	private List<Integer> gids() {
		List<Integer> gids = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// Positions with a null item are skipped, so only book rows are counted.
			if (list.getItemAtPosition(i) != null) {
				gids.add(((SearchResultItem) list.getItemAtPosition(i)).gid);
			}
		}
		return gids;
	}

	private SearchedActivity search(Intent intent, String typed, int results) throws Exception {
		SearchedActivity search = Robolectric.buildActivity(SearchedActivity.class, intent).setup().get();
		// A null typed word leaves the intent alone to drive the search.
		if (typed != null) {
			((TextView) search.findViewById(R.id.search_word)).setText(typed);
			search.findViewById(R.id.search_button).performClick();
		}
		ListView list = search.findViewById(R.id.search_list);
		// With 0 expected results the wait passes at once.
		waitFor(() -> list.getCount() == results);
		return search;
	}

	/** The start (README): prints the store page's texts and draws it to target/screen.png. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h800dp")
	public void launcherShowsEveryStoreSection() throws Exception {
		openStore();
		Thread.sleep(500); // the covers
		// A condition that is already true just idles the looper, so covers that have arrived get
		// drawn.
		waitFor(() -> true);
		System.out.println(String.join("\n", texts(sections)));
		assertEquals(List.of("Hot list", "Blue Valley", "Sword of Dawn", "Fire Temple", "Moon Over Lake",
				"Fantasy", "4", "Dragon Pearl", "Ninth Realm", "Spirit Lake",
				"History", "4", "Ming Walls", "Song Admiral", "Tang Poet", "Han Court",
				"Hot searches", "Moon Over Lake", "Moon", "Lin Wei", "Dragon", "Tea",
				"Words", "Sword", "River", "Court", "Sky", "Stone", "Rain"), texts(sections));
		// Draws the window's root view into a bitmap of its laid-out size, which the h800dp
		// qualifier sets.
		View screen = sections.getRootView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void storeSectionsOpenTheirPages() throws Exception {
		openStore();
		// The section head and the ranking section's other control open the same list.
		assertEquals(".activity.RankingActivity Hot list 1 1 null", extras(clicked(0, R.id.choice_head)));
		assertEquals(".activity.RankingActivity Hot list 1 1 null", extras(clicked(0, R.id.choice_book_ranking_other)));
		assertEquals(".activity.RankingActivity Fantasy 2 1 null", extras(clicked(1, R.id.choice_head)));
		// The category section's intent carries type 3 and rank type 2 from the section.
		Intent history = clicked(2, R.id.choice_category_book_other);
		assertEquals(".activity.RankingActivity History 3 2 null", extras(history));
		openRanking(history);
		// The ranking page opened from that intent lists the History books in server order.
		waitFor(() -> gids().equals(List.of(31, 30, 29, 28)));
		int[] slots = {R.id.choice_category_book_first, R.id.choice_category_book_second, R.id.choice_category_book_third};
		for (int i = 0; i < 3; i++) {
			// The second section's three book slots hold gids 24, 25 and 26 in slot order.
			assertEquals(24 + i, gid(clicked(1, slots[i])));
		}
		// The word section's label opens a book page, not a search.
		assertEquals(2, gid(clicked(3, R.id.choice_word_label)));
		assertEquals(".activity.SearchedActivity null 0 0 false", extras(clicked(4, R.id.choice_head)));
		// Cell 1 of the word grid is the second word, River, and it opens a passive search.
		Intent word = clicked(((GridView) sections.getChildAt(4).findViewById(R.id.choice_word)).getChildAt(1));
		SearchedActivity search = search(word, null, 1);
		// The search page shows the handed word, the button label and the single result.
		assertEquals(List.of("River", "Search", "River of Stars  Wang Fang"), texts(search.findViewById(android.R.id.content)));
	}

	@Test
	public void rankingPagesInServerOrderWithoutBannedBooks() throws Exception {
		openHotList();
		assertEquals("Hot list", ((TextView) ranking.findViewById(R.id.ranking_back)).getText().toString());
		// The list keeps the server's order and does not sort by gid.
		assertEquals(List.of(14, 1, 15, 2, 16, 3, 17, 4, 18, 5, 19, 6, 20, 7, 21, 8, 22, 9, 23, 10), gids());
		// Scrolling to the end and reporting an idle scroll state asks for the next page; the
		// loading footer shows while it comes.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		ranking.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(ranking.findViewById(R.id.loading).isShown());
		// the last page: gid 13 is banned
		waitFor(() -> gids().size() == 22);
		assertEquals(List.of(11, 12), gids().subList(20, 22));
		// After the last page the footer is removed.
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void failedRankingLoadOffersRetry() throws Exception {
		// Stopping the server first makes the first load fail.
		server.stop();
		openRanking(new Intent());
		waitFor(() -> ranking.findViewById(R.id.loading_retry).isShown());
		// A failed first load adds no footer.
		assertEquals(0, list.getFooterViewsCount());
		server = BookServer.start();
		ranking.findViewById(R.id.loading_retry).performClick();
		waitFor(() -> gids().size() == 20);
		// After the retry the loading page is removed, which leaves the content frame with one
		// child.
		assertEquals(1, ((ViewGroup) ranking.findViewById(R.id.ranking_content)).getChildCount());
	}

	@Test
	public void rankingRowsShowTheirBooks() throws Exception {
		openHotList();
		ImageView cover = list.getChildAt(0).findViewById(R.id.cover_image);
		waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
		// The first row's cover has decoded into a bitmap 60 pixels wide.
		assertEquals(60, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
		assertEquals(List.of("Blue Valley", "Li Na \u8457", "Chapter 142"), texts(list.getChildAt(0)));
		// rows 5 and 11: an empty cover URL and the default-cover URL
		assertEquals(R.drawable.bookshelf_default_cover, image(5, R.id.cover_image));
		assertEquals(R.drawable.bookshelf_default_cover, image(11, R.id.cover_image));
		// Reusing row 0's view for row 5 must reset the cover to the default, not keep row 0's
		// bitmap.
		list.getAdapter().getView(5, list.getChildAt(0), list); // row 0 recycled for row 5
		assertEquals(R.drawable.bookshelf_default_cover, image(0, R.id.cover_image));
	}

	@Test
	public void addButtonPutsTheBookOnTheShelfOnce() throws Exception {
		openHotList();
		assertEquals(R.drawable.control_add, image(4, R.id.add_button));
		// Clicking twice checks that the shelf gets one row, not two.
		list.getChildAt(4).findViewById(R.id.add_button).performClick();
		list.getChildAt(4).findViewById(R.id.add_button).performClick();
		assertEquals(R.drawable.control_added, image(4, R.id.add_button));
		// gid 16 is finished ("\u5b8c\u672c"), which the shelf stores as status 2
		assertEquals("1|2", DatabaseUtils.stringForQuery(BookDaoHelper.getInstance(ranking).getReadableDatabase(),
				"SELECT count(*) || '|' || max(status) FROM book WHERE gid = 16", null));
		// A fresh ranking page reads the shelf, so row 4 shows as added while row 0 does not.
		openHotList();
		assertEquals(R.drawable.control_added, image(4, R.id.add_button));
		assertEquals(R.drawable.control_add, image(0, R.id.add_button));
	}

	@Test
	public void rankingRowOpensItsBookPage() throws Exception {
		openHotList();
		// The intent from the row click is used to start the book page.
		CoverPageActivity page = Robolectric.buildActivity(CoverPageActivity.class, clicked(list.getChildAt(0))).setup().get();
		// The detail text is the category, the status and the last chapter, one per line.
		assertEquals(List.of("Blue Valley", "Li Na \u8457", "Wuxia\n\u8fde\u8f7d\nChapter 142"),
				texts(page.findViewById(android.R.id.content)));
	}

	@Test
	public void rankingHeaderSearchesAndGoesBack() {
		openRanking(new Intent());
		// The header's search control opens a non-passive search.
		assertEquals(".activity.SearchedActivity null 0 0 false", extras(clicked(ranking.findViewById(R.id.ranking_search))));
		ranking.findViewById(R.id.ranking_back).performClick();
		assertTrue(ranking.isFinishing());
	}

	@Test
	public void searchListsTheTypedWordsBooks() throws Exception {
		SearchedActivity search = search(new Intent(), "moon", 2);
		ListView results = search.findViewById(R.id.search_list);
		assertEquals(List.of("Moon Over Lake  Zhao Ming", "Silver Moon  Zhao Ming"), texts(results));
		// Position 1 is the second result, which is gid 17.
		results.performItemClick(null, 1, 1);
		assertEquals(17, gid(shadowOf(search).getNextStartedActivity()));
	}

	@Test
	public void blankWordSendsNothing() throws Exception {
		SearchedActivity search = search(new Intent(), "  ", 0);
		// Waiting and idling show that no answer arrives, since no request was sent.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ((ListView) search.findViewById(R.id.search_list)).getCount());
		// The toast text proves that the empty-word branch ran.
		assertEquals(search.getString(R.string.empty_word), ShadowToast.getTextOfLatestToast());
	}
}
