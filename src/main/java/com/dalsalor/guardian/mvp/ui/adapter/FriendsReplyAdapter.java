package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.common.utils.TimeUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.FriendsReplyListResult;

import java.util.List;

/**
 * A post's replies. The follow button is shown only on other users' replies, the adopt button on
 * them once adopted or while the viewer may adopt; follow, thumbs-up and adopt are reported as
 * child clicks.
 */
public class FriendsReplyAdapter extends BaseQuickAdapter<FriendsReplyListResult.Data.Comment, BaseViewHolder> {
    private final Context context;
    private final String appUserId;
    private boolean adoptable;

    public FriendsReplyAdapter(Context context, int layoutResId, List<FriendsReplyListResult.Data.Comment> data,
                               String appUserId) {
        super(layoutResId, data);
        this.context = context;
        this.appUserId = appUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsReplyListResult.Data.Comment item) {
        // appUserId must not be null; a reply is the viewer's own when its appuserid equals it.
        boolean others = !appUserId.equals(item.getAppuserid());
        helper.setText(R.id.tv_username, item.getNickname())
                .setText(R.id.tv_comment, item.getContent())
                .setText(R.id.tv_times, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time() * 1000L))
                .setText(R.id.tv_thumbs_number, item.getThumbs())
                .setText(R.id.recharge_comment_tv, "1".equals(item.getIsaccept()) ? "已采纳" : "采纳")
                .setGone(R.id.img_concern, others)
                .setGone(R.id.recharge_comment_tv, others && (adoptable || "1".equals(item.getIsaccept())))
                .addOnClickListener(R.id.img_concern)
                .addOnClickListener(R.id.ll_thumbs)
                .addOnClickListener(R.id.recharge_comment_tv);
        helper.getView(R.id.img_concern).setSelected("1".equals(item.getIsfollow()));
        // The thumbs icon is always shown unselected.
        helper.getView(R.id.img_thumbs_icon).setSelected(false);
        GameRows.showIcon(context, item.getUser_icon(), helper.getView(R.id.img_user_icon));
    }

    /** Whether the viewer may adopt a reply now: only the author of an unsolved question may. */
    public void setAdoptable(boolean adoptable) {
        this.adoptable = adoptable;
        // Every row is rebound, since the adopt button's visibility depends on this flag.
        notifyDataSetChanged();
    }
}
