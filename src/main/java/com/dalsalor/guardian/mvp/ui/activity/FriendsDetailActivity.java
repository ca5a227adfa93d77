/*
 * Shows one community post as a list header above its paged replies, and lets the viewer follow
 * authors, like the post or a reply, write a reply, and close a reward question or adopt one of
 * its replies. initData reads the intent extras and the logged-in user id, then builds the list.
 * Each onResume resets page to 1 and asks the presenter for the reply list and the post detail.
 * The presenter answers through showDetail, showReplyList, showNoMoreReplies, onAdoptSuccess and
 * refreshDetail. The fields forumId, friendUid, artType, appUserId and page are shared by every
 * request, and the adapter's adoptable flag is set from the detail and cleared after closing or
 * adopting.
 */
package com.dalsalor.guardian.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.ScreenTools;
import com.dalsalor.common.utils.StatusBarCompat;
import com.dalsalor.common.utils.TimeUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.di.component.DaggerFriendsDetailComponent;
import com.dalsalor.guardian.di.module.FriendsDetailModule;
import com.dalsalor.guardian.app.GuardianApplication;
import com.dalsalor.guardian.app.utils.PackageUtils;
import com.dalsalor.guardian.mvp.contract.FriendsDetailContract;
import com.dalsalor.guardian.mvp.presenter.FriendsDetailPresenter;
import com.dalsalor.guardian.mvp.model.entity.ForumDetailResult;
import com.dalsalor.guardian.mvp.model.entity.FriendsReplyListResult;
import com.dalsalor.guardian.mvp.ui.adapter.FriendsReplyAdapter;
import com.dalsalor.guardian.mvp.ui.adapter.MyGridAdapter;
import com.dalsalor.guardian.mvp.ui.widget.CustomLoadMoreView;
import com.dalsalor.guardian.mvp.ui.widget.IdentityImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view of the friends-detail contract, as the click listener for the top bar and the
 * header views, and as the load-more listener for the reply list.
 */
public class FriendsDetailActivity extends BaseActivity<FriendsDetailPresenter> implements View.OnClickListener, FriendsDetailContract.FriendsDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ButterKnife fills these fields from the activity layout.
     */
    @BindView(R.id.top_back_btn)
    ImageView mBackImg;
    @BindView(R.id.top_title_tv)
    TextView mTitleTv;
    @BindView(R.id.rcv_friends_item)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_reply)
    ImageView mbtnReply;

    //views in the list header
    TextView userName;
    TextView times;
    TextView comment;
    IdentityImageView userIcon;
    ImageView gameIcon;
    TextView gameName;
    TextView thumbsNumber;
    TextView commentNumber;
    TextView commentTotal;
    ImageView concernImg;
    ImageView thumbsIcon;
    TextView closeBtn;
    ImageView solvedImg;
    TextView closeText;
    TextView rewardMoney;
    TextView askText;
    LinearLayout rewardLayout;

    /**
     * Stays null until initRecyclerView runs, which is why showReplyList and showNoMoreReplies
     * check it first.
     */
    private FriendsReplyAdapter adapter;
    /**
     * Stays "0" from the constructor unless a logged-in user is found; it is compared with the
     * post author's id to decide whether the close button and adoption are offered.
     */
    private String appUserId; //当前登录用户id
    private String forumId;   //帖子id
    private String friendUid; //发表该帖子的用户id
    /**
     * A 1-based reply page number, sent to the presenter as a string. It is reset to 1 on resume,
     * after a reply and after an adoption, and load-more increments it.
     */
    private int page;
    private String artType;  //帖子类型;
    private View headView;

    /**
     * Holds whichever count arrived last, from showDetail or from showReplyList.
     */
    private int reviewCount; //回复总数

    /**
     * These flags are always the receiver of equals, so a null value from the server compares as
     * false instead of throwing.
     */
    private String normalArticleType = "0"; //社区普通帖子类型
    private String defaultStatus = "0";  //默认状态值
    private String unsolvedFlag = "0";  //未解决

    NineGridView nineGrid;
    /**
     * The pattern "0" prints no fraction digits, so a reward of 12.6 is shown as "13".
     */
    DecimalFormat moneyFormat = new DecimalFormat("0");

    /**
     * Gives every id a non-null default before initData overwrites the extras.
     */
    public FriendsDetailActivity() {
        page = 1;
        reviewCount = 0;
        appUserId = "0";
        friendUid = "";
        artType = "";
        forumId = "";
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The Dagger component injects mPresenter, with the module built around this activity as
        // its view.
        DaggerFriendsDetailComponent
                .builder()
                .appComponent(appComponent)
                .friendsDetailModule(new FriendsDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource for this screen.
        return R.layout.activity_friends_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarCompat.compat(this);
        Intent intent = getIntent();
        mTitleTv.setText("圈子");
        mBackImg.setOnClickListener(this);
        // getStringExtra returns null for an extra the caller did not put, and that null then goes
        // to the presenter unchanged.
        forumId = intent.getStringExtra("forumid");
        friendUid = intent.getStringExtra("frienduid");
        artType = intent.getStringExtra("arttype");

        // Any failure while reading the current user is ignored, so appUserId keeps "0" and the
        // user is treated as not the post author.
        try {
            if (GuardianApplication.isUserLoggedIn()) {
                appUserId = GuardianApplication.getCurrentUser().getId();
            }
        } catch (Exception e) {

        }

        // Runs after appUserId is read, so the reply adapter knows the logged-in user.
        initRecyclerView();

        LogUtils.getInstance().d("", "forumid==" + forumId + ",frienduid==" + friendUid + ",arttype==" + artType + ",appUserId==" + appUserId);

        mbtnReply.setOnClickListener(this);
    }

    /**
     * The header is inflated and added before the adapter is attached, so it stays above the
     * replies. The load-more listener is registered once, against this RecyclerView.
     */
    private void initRecyclerView() {
        PackageUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(this));
        adapter = new FriendsReplyAdapter(this, R.layout.rcv_friends_reply_item, new ArrayList<>(), appUserId);
        headView = LayoutInflater.from(this).inflate(R.layout.reply_friends_head, null);
        bindHeadViews(headView);
        adapter.addHeaderView(headView);
        mRecyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // The position is an index into the adapter's data list, so it is used directly with
        // getData().get(position).
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The icon's selected state is flipped right after the request is sent,
                    // without waiting for its result. The reply author's id is turned into a
                    // string by prefixing "".
                    case R.id.img_concern:
                        if (GuardianApplication.isUserLoggedIn()) {
                            if (view.isSelected()) {
                                mPresenter.unfollowUser("" + FriendsDetailActivity.this.adapter.getData().get(position).getAppuserid());
                            } else {
                                mPresenter.followUser("" + FriendsDetailActivity.this.adapter.getData().get(position).getAppuserid());
                            }
                            view.setSelected(!view.isSelected());
                        } else {
                            Intent intent = new Intent(FriendsDetailActivity.this, LoginActivity.class);
                            launchActivity(intent);
                        }
                        break;
                    // The shown count is the stored thumbs plus one, so "7" becomes "8". If the
                    // value does not parse, the count shows "0" and the icon stays unselected, but
                    // the thumbsUp request is still sent. Here "2" goes with a reply id, where the
                    // header uses "1" with the post id.
                    case R.id.ll_thumbs:
                        if (GuardianApplication.isUserLoggedIn()) {
                            TextView thumbsNumberView = view.findViewById(R.id.tv_thumbs_number);
                            ImageView thumbsIconView = view.findViewById(R.id.img_thumbs_icon);
                            if (!thumbsIconView.isSelected()) {
                                try {
                                    thumbsNumberView.setText("" +
                                            (Integer.valueOf(FriendsDetailActivity.this.adapter.getData().get(position).getThumbs()) + 1));
                                    thumbsIconView.setSelected(true);
                                } catch (Exception e) {
                                    thumbsNumberView.setText("0");
                                }
                                mPresenter.thumbsUp("" + FriendsDetailActivity.this.adapter.getData().get(position).getId(), "2");
                            } else {
                                Toasty.info(getApplicationContext(), "不能重复点赞").show();
                            }
                        } else {
                            Intent intent = new Intent(FriendsDetailActivity.this, LoginActivity.class);
                            launchActivity(intent);
                        }
                        break;
                    // Sends the post id, the reply id and the reply author's id. These buttons
                    // only matter while showDetail or an earlier step has set the adapter
                    // adoptable.
                    case R.id.recharge_comment_tv:
                        mPresenter.adoptReply(forumId, "" + FriendsDetailActivity.this.adapter.getData().get(position).getId(),
                                "" + FriendsDetailActivity.this.adapter.getData().get(position).getAppuserid());
                        break;

                }

            }
        });

    }

    /**
     * Looks up each header view once. The close button, follow icon and thumbs icon send their
     * clicks to this activity's onClick, whose cases use the same ids.
     */
    private void bindHeadViews(View headView) {
        userName = headView.findViewById(R.id.tv_username);  //用户昵称
        times = headView.findViewById(R.id.tv_times);  //时间
        comment = headView.findViewById(R.id.tv_comment);   //帖子内容
        userIcon = headView.findViewById(R.id.user_icon_img); //用户头像
        gameIcon = headView.findViewById(R.id.img_game_icon);  //游戏图标
        gameName = headView.findViewById(R.id.tv_game_name); //游戏名称
        thumbsNumber = headView.findViewById(R.id.tv_thumbs_number);  //点赞数量
        commentNumber = headView.findViewById(R.id.tv_comment_number);
        commentTotal = headView.findViewById(R.id.tv_comment_total);
        concernImg = headView.findViewById(R.id.img_concern);   //关注标志
        nineGrid = headView.findViewById(R.id.nineGrid);

        thumbsIcon = headView.findViewById(R.id.img_thumbs_icon);

        closeBtn = headView.findViewById(R.id.btn_friends_close); //悬赏问答待关闭按钮
        solvedImg = headView.findViewById(R.id.img_friends_solved);  //悬赏问答已采纳图标
        closeText = headView.findViewById(R.id.tv_friends_close);   //悬赏问答已关闭图标

        rewardMoney = headView.findViewById(R.id.tv_reward_money);
        askText = headView.findViewById(R.id.tv_friends_ask);
        rewardLayout = headView.findViewById(R.id.layout_reward);

        closeBtn.setOnClickListener(this);
        concernImg.setOnClickListener(this);
        thumbsIcon.setOnClickListener(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        Toasty.info(this, message).show();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * 展示帖子详情信息
     *
     * @param detail
     */
    @Override
    public void showDetail(ForumDetailResult.Detail detail) {
        // This count is overwritten later if showReplyList answers after this call.
        reviewCount = detail.getReview();
        // Adopting belongs to the author of an unsolved question, as the close button does.
        adapter.setAdoptable(!normalArticleType.equals(detail.getArticle_type())
                && unsolvedFlag.equals(detail.getIsaccept()) && appUserId.equals(detail.getAppuserid()));

        // Any article type other than "0" is handled as a reward question and reports a different
        // app event from an ordinary post.
        if (!normalArticleType.equals(detail.getArticle_type())) {
            ReportManager.sendAppEvent("social", "clkADetails", "", "");

            //悬赏问答
            try {
                // Float.valueOf throws on a null or non-numeric money value. The catch only logs
                // it, so neither the reward layout nor the ask text is shown. A value of "0" shows
                // the ask text instead of an amount.
                float money = Float.valueOf(detail.getMoney());
                if (money > 0) {
                    rewardLayout.setVisibility(View.VISIBLE);
                    String moneyString = moneyFormat.format(money);
                    rewardMoney.setText(moneyString);
                } else {
                    askText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LogUtils.getInstance().e("err==", e.getMessage() + "");
                e.printStackTrace();
            }

            // Only the author of an unsolved question sees the close button. Its text uses the
            // reject string when the post has replies and the accept string when it has none.
            if (unsolvedFlag.equals(detail.getIsaccept())) {   //未解决
                if (appUserId.equals(detail.getAppuserid())) {  //与登录用户相同
                    closeBtn.setVisibility(View.VISIBLE);
                    if (detail.getReview() > 0) {
                        closeBtn.setText(R.string.string_friends_reject);
                    } else {
                        closeBtn.setText(R.string.string_friends_accept);
                    }

                }
            } else if ("1".equals(detail.getIsaccept())) {
                solvedImg.setVisibility(View.VISIBLE);

            } else if ("2".equals(detail.getIsaccept())) {
                closeText.setVisibility(View.VISIBLE);
            }

        } else { //普通帖子
            ReportManager.sendAppEvent("social", "clkSDetails", "", "");

        }


        // getIsThumds() must not be null, because equals is called on it.
        if (detail.getIsThumds().equals("1")) {//已经点赞
            thumbsIcon.setSelected(true);

        } else {
            thumbsIcon.setSelected(false);
        }

        userName.setText(detail.getNickname());
        // create_time is in seconds. Multiplying by 1000L keeps the product a long, so
        // 1,700,000,000 seconds does not overflow int on the way to milliseconds.
        final long millisecond = detail.getCreate_time() * 1000L;
        times.setText(TimeUtils.getFriendlyTimeSpanByNow(millisecond));

        comment.setText(detail.getContent());
        // INVISIBLE hides the icon but keeps its space, so the game name text stays in place.
        if (TextUtils.isEmpty(detail.getGamename())) { //游戏名为空
            gameIcon.setVisibility(View.INVISIBLE);
        }
        gameName.setText(detail.getGamename());
        thumbsNumber.setText(detail.getThumbs() + "");
        commentNumber.setText(detail.getReview() + "");

        //九宫格图片
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        nineGrid.setSingleImageRatio(1.77f);
        // The single-image width is the window width minus 80 px minus 20 dp. On a 1080 px screen
        // at density 3 that is 1080 - 80 - 60 = 940 px, shown at a 1.77 ratio.
        int gridWidth = ScreenTools.getWindowsWidth(this) - 80 - ScreenTools.dip2px(this, 20);
        nineGrid.setSingleImageSize(gridWidth);
        // getImglist() must not be null. Each URL is used for both the thumbnail and the full
        // image.
        for (int i = 0; i < detail.getImglist().size(); i++) {
            ImageInfo info = new ImageInfo();
            info.setBigImageUrl(detail.getImglist().get(i));
            info.setThumbnailUrl(detail.getImglist().get(i));
            imageInfo.add(info);
        }

        // This local adapter only feeds the image grid and hides the reply-adapter field for the
        // rest of this method.
        MyGridAdapter adapter = new MyGridAdapter(this, imageInfo);
        nineGrid.setAdapter(adapter);

        //设置头像
        if (3 == detail.getType()) {

            if (!TextUtils.isEmpty(detail.getUser_icon())) {
                AppComponent mAppComponent = ((App) getApplicationContext()).getAppComponent();
                mAppComponent.imageLoader().loadImage(this,
                        GlideImageConfig.builder()
                                .url(detail.getUser_icon())
                                .placeholder(R.drawable.user_icon)
                                .errorPic(R.drawable.user_icon)
                                .cacheStrategy(3)
                                .imageView(userIcon.getBigCircleImageView())
                                .build());
            } else {
                userIcon.getBigCircleImageView().setImageResource(R.drawable.user_icon);
            }

            String vipLevel;
            // An empty level is drawn as VIP0. A level that no case matches leaves the badge and
            // border as they were.
            if (TextUtils.isEmpty(detail.getVip_level())) {
                vipLevel = "VIP0";
            } else {
                vipLevel = detail.getVip_level();
            }
            switch (vipLevel) {
                case "VIP0":
                    userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip0);
                    userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip0));
                    break;
                case "VIP1":
                    userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip1);
                    userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip1));
                    break;
                case "VIP2":
                    userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip2);
                    userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip2));
                    break;
                case "VIP3":
                    userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip3);
                    userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip3));
                    break;
                case "VIP4":
                    userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip4);
                    userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip4));
                    break;
                case "VIP5":
                    userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip5);
                    userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip5));
                    break;
                case "VIP6":
                    userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_user_vip6);
                    userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip6));
                    break;
                default:
                    break;
            }

        } else if (2 == detail.getType()) {
            userIcon.getBigCircleImageView().setImageResource(R.mipmap.ic_launcher);
            userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_official_tag);
            userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip6));
        } else if (1 == detail.getType()) {
            userIcon.getBigCircleImageView().setImageResource(R.drawable.ic_official);
            userIcon.getSmallCircleImageView().setImageResource(R.drawable.ic_official_tag);
            userIcon.setBorderColor(getResources().getColor(R.color.user_icon_bg_vip6));
        }

        //设置游戏图标
        if (!TextUtils.isEmpty(detail.getGameicon())) {
            AppComponent mAppComponent = ((App) getApplicationContext()).getAppComponent();
            mAppComponent.imageLoader().loadImage(this,
                    GlideImageConfig.builder()
                            .url(detail.getGameicon())
                            .placeholder(R.drawable.icon_game_default)
                            .errorPic(R.drawable.icon_game_default)
                            .cacheStrategy(3)
                            .imageView(gameIcon)
                            .build());
        }

        // getIsfollow() must not be null, because equals is called on it before the empty check.
        // "1" selects the follow icon, "0" clears it, an empty string hides it, and any other
        // value leaves it as it was.
        if (detail.getIsfollow().equals("1")) {  //关注
            concernImg.setSelected(true);
        } else if (detail.getIsfollow().equals("0")) {  //未关注

            concernImg.setSelected(false);
        } else if (TextUtils.isEmpty(detail.getIsfollow())) { //不显示关注按钮
            concernImg.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 展示回复信息列表
     *
     * @param list
     */
    @Override
    public void showReplyList(List<FriendsReplyListResult.Data.Comment> list, boolean isLoadMore, int replycount) {
        if (null != adapter) {
            reviewCount = replycount;
            commentTotal.setText("全部回复(" + replycount + ")");

            if (isLoadMore) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(list);
                adapter.setEnableLoadMore(true);

            }
        }

    }

    /**
     * 没有更多回复
     */
    @Override
    public void showNoMoreReplies() {
        // loadMoreEnd(true) stops further load-more requests and hides the end-of-list footer.
        if (null != adapter) {
            adapter.loadMoreEnd(true);
        }

    }

    /**
     * Marks the question solved in the header, stops any further adoption, and reloads the first
     * reply page to show the adopted state.
     */
    @Override
    public void onAdoptSuccess() {
        solvedImg.setVisibility(View.VISIBLE);
        closeBtn.setVisibility(View.INVISIBLE);
        adapter.setAdoptable(false);
        page = 1;
        mPresenter.getReplyList(forumId, "" + page, artType);
    }

    @Override
    public void refreshDetail() {
        // Only the reply list is reloaded here; the post detail is not requested again.
        page = 1;
        mPresenter.getReplyList(forumId, "" + page, artType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back_btn:
                finish();
                break;
            case R.id.btn_reply: //回复
                if (GuardianApplication.isUserLoggedIn()) {
                    Intent intent = new Intent(this, ReplyFriendsActivity.class);
                    intent.putExtra("forumid", forumId);
                    intent.putExtra("arttype", artType);
                    // Request code 100 is the one onActivityResult checks to reload the replies.
                    startActivityForResult(intent, 100);
                } else {
                    launchActivity(new Intent(this, LoginActivity.class));
                }
                break;

            case R.id.img_concern: //关注

                if (GuardianApplication.isUserLoggedIn()) {

                    // The header follows the post author, friendUid, while the list follows each
                    // reply's own author id.
                    if (concernImg.isSelected()) {
                        mPresenter.unfollowUser(friendUid);
                        concernImg.setSelected(false);
                    } else {
                        mPresenter.followUser(friendUid);
                        concernImg.setSelected(true);
                    }

                } else {
                    launchActivity(new Intent(this, LoginActivity.class));
                }
                break;

            case R.id.img_thumbs_icon: //点赞
                if (GuardianApplication.isUserLoggedIn()) {
                    if (!thumbsIcon.isSelected()) {
                        thumbsIcon.setSelected(true);
                        //点赞 加1
                        int num = Integer.valueOf(thumbsNumber.getText().toString()) + 1;
                        thumbsNumber.setText("" + num);
                        mPresenter.thumbsUp(forumId + "", "1");

                    } else {
                        Toasty.info(getApplicationContext(), "不能重复点赞").show();
                    }

                } else {
                    launchActivity(new Intent(this, LoginActivity.class));
                }


                break;
            case R.id.btn_friends_close:  //悬赏问答关闭
                // The header switches to the closed state and adoption is turned off before the
                // close request is sent.
                closeBtn.setVisibility(View.GONE);
                closeText.setVisibility(View.VISIBLE);
                adapter.setAdoptable(false);
                mPresenter.closeQuestion(forumId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK return from the reply screen reloads page 1 here. onResume runs after
        // this and requests page 1 and the detail again.
        if (requestCode == 100 && resultCode == RESULT_OK) {  //回复完后刷新
            page = 1;
            mPresenter.getReplyList(forumId, "" + page, artType);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, so the first load-more after a reset asks
        // for page 2.
        page++;
        mPresenter.getReplyList(forumId, "" + page, artType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on first display and on every return to the screen, so the header and the
        // first reply page are fetched again each time.
        page = 1;  //设置回1
        mPresenter.getReplyList(forumId, "" + page, artType);
        mPresenter.getForumDetail(forumId, friendUid, artType);
    }


}
