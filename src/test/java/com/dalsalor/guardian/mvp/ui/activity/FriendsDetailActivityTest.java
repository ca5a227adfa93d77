/*
 * Exercises FriendsDetailActivity, which shows one forum post and its replies, against an
 * ApiServer primed with answers for the post, the reply pages, thumbs-up and reply posting. The
 * viewer is user 7, who also wrote post 31, so the author-only controls appear there. Post 32,
 * written by user 8, shows what other viewers get. After each tap, tests check the rendered views
 * and the requests the server counted, given as path plus query.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsalor.common.ApiServer;
import com.dalsalor.common.TestEnv;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dalsalor.common.TestEnv.row;
import static com.dalsalor.common.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FriendsDetailActivityTest {
    private static final String REPLIES = "/index/Forum/replyList";
    private final ApiServer server = new ApiServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestEnv.reset();
        // Logs in as user 7, the same id as post 31's appuserid, which makes the viewer its
        // author.
        SpUtils.putString(app, "user", "{\"id\":\"7\"}");
        // Post 31 starts with 5 thumbs, isaccept 0 and article_type 2. Replies come as page 1 with
        // r1 and r2, page 2 with r3, and an empty list for any other page, and each answer claims
        // count 3.
        server.startForApp().answer("/index/Forum/forumDetail", "forumid=31", "{\"code\":0,\"data\":{\"appuserid\":\"7\",\"nickname\":\"Asker\","
                + "\"type\":3,\"article_type\":\"2\",\"content\":\"How to win?\",\"money\":\"20\",\"isaccept\":\"0\",\"review\":2,"
                + "\"thumbs\":5,\"isThumds\":\"0\",\"isfollow\":\"0\",\"imglist\":[]}}")
                .answer(REPLIES, "page=1", "{\"code\":0,\"data\":{\"count\":3,\"list\":[{\"id\":\"r1\",\"appuserid\":\"8\","
                        + "\"nickname\":\"Helper\",\"content\":\"Level up\",\"thumbs\":\"1\"},{\"id\":\"r2\",\"appuserid\":\"9\","
                        + "\"nickname\":\"Pro\",\"content\":\"Team up\",\"thumbs\":\"0\"}]}}")
                .answer(REPLIES, "page=2", "{\"code\":0,\"data\":{\"count\":3,\"list\":[{\"id\":\"r3\",\"content\":\"Practice\",\"thumbs\":\"0\"}]}}")
                .answer(REPLIES, "{\"code\":0,\"data\":{\"count\":3,\"list\":[]}}")
                .answer("/index/Forum/thumbsUp", "{\"code\":0}")
                .answer("/index/Forum/replyAdd", "{\"code\":0}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private FriendsDetailActivity launch() {
        return launch("31", "Asker");
    }

    private FriendsDetailActivity launch(String forumId, String author) {
        Intent intent = new Intent(app, FriendsDetailActivity.class)
                .putExtra("forumid", forumId).putExtra("frienduid", "7").putExtra("arttype", "2");
        FriendsDetailActivity activity = Robolectric.buildActivity(FriendsDetailActivity.class, intent).setup().get();
        // Launch is done once the reply header shows the count of 3 and the author name has
        // loaded, so both the detail and page 1 have arrived.
        TestEnv.waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_comment_total).equals("全部回复(3)")
                && text(activity.getWindow().getDecorView(), R.id.tv_username).equals(author));
        return activity;
    }

    /** The adopt button on the reply of this user. */
    private static View adopt(FriendsDetailActivity activity, String replier) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_friends_item);
        return row(list, R.id.tv_username, replier).findViewById(R.id.recharge_comment_tv);
    }

    @Test
    public void showsThePostItsRepliesAndTheAuthorsCloseButtonAndPagesOn() {
        FriendsDetailActivity activity = launch();
        View page = activity.getWindow().getDecorView();
        assertEquals("How to win?", text(page, R.id.tv_comment));
        // The close button shows only for the author of an unsolved question, which post 31 is for
        // user 7.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_friends_close).getVisibility());
        assertEquals("都不满意，关闭问题", text(page, R.id.btn_friends_close));
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rcv_friends_item);
        assertEquals("Level up", text(row(list, R.id.tv_username, "Helper"), R.id.tv_comment));
        // Scrolling to the last row asks for page 2, with the viewer, the post and the page in the
        // query.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestEnv.waitFor(() -> server.count(REPLIES + "?appuserid=7&forumid=31&page=2") == 1);
    }

    @Test
    public void onlyTheAuthorOfAnUnsolvedQuestionMayAdoptOthersReplies() {
        // Post 32 belongs to user 8 and is answered for this test only.
        server.answer("/index/Forum/adoptReply", "{\"code\":0}").answer("/index/Forum/closeQuestion", "{\"code\":0}")
                .answer("/index/Forum/forumDetail", "forumid=32", "{\"code\":0,\"data\":{\"appuserid\":\"8\",\"nickname\":\"Rival\","
                        + "\"type\":3,\"article_type\":\"0\",\"isaccept\":\"0\",\"isThumds\":\"0\",\"isfollow\":\"0\",\"imglist\":[]}}");
        FriendsDetailActivity other = launch("32", "Rival");
        // A viewer who did not write the post gets no adopt button.
        assertEquals(View.GONE, adopt(other, "Helper").getVisibility());

        FriendsDetailActivity closed = launch();
        assertEquals(View.VISIBLE, adopt(closed, "Helper").getVisibility());
        // Closing the question hides the adopt buttons once closeQuestion has answered.
        closed.findViewById(R.id.btn_friends_close).performClick();
        TestEnv.waitFor(() -> adopt(closed, "Helper").getVisibility() == View.GONE);

        FriendsDetailActivity own = launch();
        assertEquals("采纳", ((TextView) adopt(own, "Helper")).getText().toString());
        adopt(own, "Helper").performClick();
        // Adopting Helper's reply sends its id r1 and its writer 8, then marks the post solved and
        // hides the adopt button.
        TestEnv.waitFor(() -> server.count("/index/Forum/adoptReply?appuserid=7&forumid=31&replyid=r1&replyuid=8") == 1
                && own.findViewById(R.id.img_friends_solved).getVisibility() == View.VISIBLE);
        TestEnv.waitFor(() -> adopt(own, "Helper").getVisibility() == View.GONE);
    }

    @Test
    public void thumbsUpAddsOneAndASecondTapIsRefused() {
        FriendsDetailActivity activity = launch();
        View page = activity.getWindow().getDecorView();
        page.findViewById(R.id.img_thumbs_icon).performClick();
        // The count goes from 5 to 6 at once, before the server has answered.
        assertEquals("6", text(page, R.id.tv_thumbs_number));
        // The request names post 31 under id and the viewer under appuserid.
        TestEnv.waitFor(() -> server.count("/index/Forum/thumbsUp?appuserid=7&id=31&type=1") == 1);
        page.findViewById(R.id.img_thumbs_icon).performClick();
        assertEquals("6", text(page, R.id.tv_thumbs_number));
        // A second tap leaves the count at 6 and shows a refusal toast.
        assertEquals("不能重复点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSentReplyRefreshesTheList() {
        FriendsDetailActivity activity = launch();
        activity.findViewById(R.id.btn_reply).performClick();
        // The reply button opens the reply screen for a result and passes post 31 along.
        Intent replyIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("31", replyIntent.getStringExtra("forumid"));

        ReplyFriendsActivity reply = Robolectric.buildActivity(ReplyFriendsActivity.class, replyIntent).setup().get();
        ((EditText) reply.findViewById(R.id.et_reply_content)).setText("Thanks");
        reply.findViewById(R.id.btn_reply_send).performClick();
        TestEnv.waitFor(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // arttype=2 comes from the launch extra, and content comes from the typed text.
        assertTrue(server.bodies.toString().contains("forumid=31&arttype=2&content=Thanks"));

        // Page 1 was already fetched at launch, so the count is taken first and must rise by
        // exactly one after the OK result.
        int before = server.count(REPLIES + "?appuserid=7&forumid=31&page=1");
        shadowOf(activity).receiveResult(replyIntent, Activity.RESULT_OK, null);
        TestEnv.waitFor(() -> server.count(REPLIES + "?appuserid=7&forumid=31&page=1") == before + 1);
    }
}
