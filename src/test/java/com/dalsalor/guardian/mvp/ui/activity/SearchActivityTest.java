/*
 * Drives the game search screen under Robolectric against a local ApiServer that answers search
 * and suggestion requests by path and query fragment. Each test builds the activity after the
 * answers are registered, types or picks a word, waits for the asynchronous results, and checks
 * the history labels, toasts, paging, suggestion timing or the screen a result opens. The helpers
 * read the search field, the result list and the history labels straight from the activity's
 * views.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalsalor.common.ApiServer;
import com.dalsalor.common.TestEnv;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.common.widget.LabelsView;
import com.dalsalor.guardian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.dalsalor.common.TestEnv.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Search requests go to this path; the assertions count requests to it, with and without their
     * query.
     */
    private static final String SEARCH = "/index/index/checkgamename23";
    /**
     * Suggestion popup requests go to this path; its answers are paged by the query's page
     * parameter.
     */
    private static final String POPUP = "/index/index/gamenameDropListtwo";
    /**
     * Three results, one per kind: type 2, type 1 with goodstype 1, and type 1 with goodstype 3,
     * which the last test maps to three screens.
     */
    private static final String ALPHA = "{\"code\":0,\"data\":{\"data\":[{\"gameid\":\"1\",\"gamename\":\"Alpha\",\"type\":\"2\"},"
            + "{\"gameid\":\"2\",\"gamename\":\"Alpha Shop\",\"type\":\"1\",\"goodstype\":\"1\"},"
            + "{\"gameid\":\"3\",\"gamename\":\"Alpha Server\",\"type\":\"1\",\"goodstype\":\"3\"}]}}";
    /**
     * A successful answer with an empty data list, used both for a first page with no results and
     * for the page that ends paging.
     */
    private static final String EMPTY = "{\"code\":0,\"data\":{\"data\":[]}}";
    private final ApiServer server = new ApiServer();
    private Application app;
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        // Second pages of searches are empty, so a search that matches "Alpha" or the
        // percent-encoded hint word gets one page of three results; any other word gets no
        // results. Suggestions give "Alpha" on page 1, "Beta" on page 2 and nothing on page 3 or
        // for "zzz".
        server.startForApp().answer(SEARCH, "page=2", EMPTY).answer(SEARCH, "gamename=Alpha&", ALPHA)
                .answer(SEARCH, "gamename=%E4%BC%A0%E5%A5%87", ALPHA).answer(SEARCH, EMPTY)
                .answer(POPUP, "page=2", "{\"code\":0,\"data\":{\"data\":[{\"gameid\":\"4\",\"gamename\":\"Beta\"}]}}")
                .answer(POPUP, "page=3", EMPTY).answer(POPUP, "gamename=zzz", EMPTY).answer(POPUP, "{\"code\":0,\"data\":{\"data\":[{\"gameid\":\"1\",\"gamename\":\"Alpha\"}]}}");
        // The activity is built only after every answer is registered, so any request made while
        // it starts up is already answered.
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private EditText field() {
        return (EditText) activity.findViewById(R.id.et_search);
    }

    private RecyclerView results() {
        return (RecyclerView) activity.findViewById(R.id.rcv_search);
    }

    /**
     * Setting the text and then sending the search editor action runs the same path as the
     * keyboard's search key.
     */
    private void searchKey(String word) {
        field().setText(word);
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Each label's text is followed by a comma, the same layout as the stored history string, so
     * no labels gives "" and three labels give "a,b,c,".
     */
    private String labels() {
        LabelsView labels = (LabelsView) activity.findViewById(R.id.labels_record);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < labels.getChildCount(); i++) {
            words.append(((TextView) labels.getChildAt(i)).getText()).append(',');
        }
        return words.toString();
    }

    @Test
    public void searchKeyShowsResultsAndKeepsTheWordFirstInTheHistory() {
        // Ten stored words, so adding one more shows which words drop off the end.
        SpUtils.putString(app, "searchGames", "w1,w2,w3,w4,w5,w6,w7,w8,w9,w10,");
        searchKey("Alpha");
        TestEnv.waitFor(() -> results().getAdapter().getItemCount() >= 3);
        // Only nine labels show: the new word first, then w1 to w8, while w9 and w10 are dropped.
        assertEquals("Alpha,w1,w2,w3,w4,w5,w6,w7,w8,", labels());

        // A word already in the history is not moved to the front, so the labels stay as they
        // were.
        searchKey("w3");
        assertEquals("Alpha,w1,w2,w3,w4,w5,w6,w7,w8,", labels());
        // An empty word is refused with a toast instead of a search.
        searchKey("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingAsksForSuggestionsOnceASecondAfterTheLastChangeAndAPickSearchesIt() {
        // A touch-down is sent to the field before any text is typed.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        field().dispatchTouchEvent(down);
        field().setText("Al");
        // Half a second passes after "Al", which is too short to ask for suggestions before the
        // next change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        field().setText("Alp");
        // 1400 ms have passed since the first change but only 900 ms since the last, so no request
        // has been sent yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, server.count(POPUP));
        TestEnv.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null);
        // Exactly one request is made, for the last word, and none for the earlier "Al".
        assertEquals(1, server.count(POPUP + "?gamename=Alp&page=1"));
        assertEquals(0, server.count(POPUP + "?gamename=Al&"));

        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup is measured and laid out at 800 pixels wide so its list creates rows and the
        // test can find and click them.
        popup.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        popup.layout(0, 0, 800, popup.getMeasuredHeight());
        BaseQuickAdapter suggestions = (BaseQuickAdapter) ((RecyclerView) popup).getAdapter();
        // Page 2 adds "Beta" to the list; page 3 is empty, so the list stops at two entries.
        TestEnv.waitFor(() -> server.count(POPUP + "?gamename=Alp&page=2") == 1 && suggestions.getData().size() > 1);
        assertEquals(2, suggestions.getData().size());
        // A later word with no suggestions leaves the open list as it is, and its rows still pick.
        field().setText("zzz");
        // A full second after "zzz" lets its suggestion request go out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        TestEnv.waitFor(() -> server.count(POPUP + "?gamename=zzz") == 1);
        // Picking a row puts that word in the field and searches for it.
        row((RecyclerView) popup, R.id.tv_game_name, "Alpha").performClick();
        TestEnv.waitFor(() -> results().getAdapter().getItemCount() >= 3);
        assertEquals("Alpha", field().getText().toString());
        // The pick does not send the first suggestion request a second time.
        assertEquals(1, server.count(POPUP + "?gamename=Alp&page=1"));
    }

    @Test
    public void noResultsShowTheErrorTextWhileAnEmptyLaterPageOnlyEndsPaging() {
        // "zzz" falls through to the empty answer, so the error text shows and the list has no
        // items.
        searchKey("zzz");
        TestEnv.waitFor(() -> activity.findViewById(R.id.search_err_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, results().getAdapter().getItemCount());

        searchKey("Alpha");
        // Three searches in all: "zzz", then page 1 and the empty page 2 of "Alpha".
        TestEnv.waitFor(() -> server.count(SEARCH) == 3);
        TestEnv.waitFor(() -> activity.findViewById(R.id.search_err_tv).getVisibility() == View.GONE);
        // Four adapter items: the three results and one more item after them, while the error text
        // is hidden.
        assertEquals(4, results().getAdapter().getItemCount());

        // A later empty first page clears the earlier results and shows the error text again.
        searchKey("zzz");
        TestEnv.waitFor(() -> activity.findViewById(R.id.search_err_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, results().getAdapter().getItemCount());
    }

    @Test
    public void searchButtonSearchesTheHintAndIsRefusedTwiceInFiveSeconds() throws InterruptedException {
        // With an empty field the button searches the hint word and puts it in the field.
        activity.findViewById(R.id.btn_public_edit_search).performClick();
        assertEquals("传奇", field().getText().toString());
        TestEnv.waitFor(() -> results().getAdapter().getItemCount() >= 3);
        activity.findViewById(R.id.btn_public_edit_search).performClick();
        // A second click within five seconds is refused with a toast, and no request is sent.
        assertEquals("请别点击太快哦", ShadowToast.getTextOfLatestToast());
        String hintSearch = SEARCH + "?gamename=%E4%BC%A0%E5%A5%87&page=1";
        assertEquals(1, server.count(hintSearch));

        // Real time is slept just past five seconds, then pending main-thread work is run, so the
        // next click is accepted.
        Thread.sleep(5001);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_public_edit_search).performClick();
        TestEnv.waitFor(() -> server.count(hintSearch) == 2);
    }

    @Test
    public void aResultOpensTheScreenOfItsKind() {
        searchKey("Alpha");
        TestEnv.waitFor(() -> results().getAdapter().getItemCount() >= 3);
        // Rows are clicked in this order; each is paired with the activity it must open.
        String[][] expected = {{"Alpha Shop", ProductNameActivity.class.getName()}, {"Alpha", GameInfoActivity.class.getName()},
                {"Alpha Server", PrivateServerActivity.class.getName()}};
        for (String[] game : expected) {
            row(results(), R.id.tv_game_name, game[0]).performClick();
            android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(game[1], opened.getComponent().getClassName());
            assertEquals(game[0], opened.getStringExtra("gameName"));
        }
        // Over all three clicks, exactly one request reaches the search record path.
        assertTrue(server.count("/index/Game/gameSearchRecordList") == 1);
    }
}
