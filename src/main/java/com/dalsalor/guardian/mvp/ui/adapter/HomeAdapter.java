/*
 * Binds the mixed rows of a home feed list, where each HomeEntity's getType() value selects both
 * the row layout registered in the constructor and the branch in bindItemView that fills it. Most
 * list-style types are handed to a dedicated holder class together with a click listener. That
 * listener reports the tap through ReportManager and then opens either MoreGameActivity for a
 * whole section or GameInfoActivity for one game. The hot-games row and the single-image advert
 * row are filled inline, and advert links are routed through jumpToPage. All binding shares the
 * context, the image loader and a recharge status that is read once at construction, and the span
 * lookup keeps every row full width when the list uses a grid.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dalsalor.common.monitor.ReportManager;
import com.dalsalor.common.plugin.UpingPluginManager;
import com.dalsalor.common.utils.LogUtils;
import com.dalsalor.common.utils.SpUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.model.entity.HomeEntity;
import com.dalsalor.guardian.mvp.ui.activity.ClassifyActivity;
import com.dalsalor.guardian.mvp.ui.activity.GameInfoActivity;
import com.dalsalor.guardian.mvp.ui.activity.HotCommentsActivity;
import com.dalsalor.guardian.mvp.ui.activity.MoreGameActivity;
import com.dalsalor.guardian.mvp.ui.holder.HomeAdvertiseListHolder;
import com.dalsalor.guardian.mvp.ui.holder.HomeBannerGameHolder;
import com.dalsalor.guardian.mvp.ui.holder.HomeItemClickListener;
import com.dalsalor.guardian.mvp.ui.holder.HomeMultiPlatformHolder;
import com.dalsalor.guardian.mvp.ui.holder.HomeNewGameHolder;
import com.dalsalor.guardian.mvp.ui.holder.HomeRankHolder;
import com.dalsalor.guardian.mvp.ui.holder.HomeRecommendGridHolder;
import com.dalsalor.guardian.mvp.ui.holder.HomeRecommendListHolder;
import com.dalsalor.guardian.mvp.ui.holder.HomeSingleListHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * The type numbers used in the constructor, in bindItemView and in the span lookup form one shared
 * table, so a new row type has to be added consistently in all three places.
 */
public class HomeAdapter extends BaseQuickAdapter<HomeEntity, BaseViewHolder> {
    /**
     * Used to construct the holders, to build every Intent started from a click, to show toasts
     * and to send report events.
     */
    private Context context;
    /**
     * Taken from the application's component, and used here for its image loader and for the app
     * manager that supplies the current activity for image loads.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    /**
     * Read once in the constructor and compared only against the strings "1" and "2" in
     * bindHotGames, so a later change to the stored value is not seen by this adapter instance.
     */
    private String rechargeStatus;

    /**
     * The pattern "0.0" always prints exactly one fractional digit, so 6.5 becomes "6.5" and 7
     * becomes "7.0".
     */
    DecimalFormat oneDecimalFormat = new DecimalFormat("0.0");
    /**
     * The pattern "0" prints no fractional digits, so a rebate of 5.0 points is shown as "5".
     */
    DecimalFormat integerFormat = new DecimalFormat("0");

    /**
     * The list passed in becomes the adapter's data through the superclass, and the row layouts
     * are fixed here before any binding happens.
     */
    public HomeAdapter(Context context, List<HomeEntity> data) {
        super(data);
        this.context = context;
        // The cast requires the application object to be a jess.arms App; any other application
        // class makes this line throw ClassCastException.
        this.appComponent=((App)context.getApplicationContext()).getAppComponent();
        this.imageLoader = appComponent.imageLoader();

        rechargeStatus = SpUtils.getString(AppHelper.getContext(),"rechargeStatus");

        // Bridges BaseQuickAdapter's multi-type support to HomeEntity, so the view type of a row
        // is simply the entity's own type number.
        setMultiTypeDelegate(new MultiTypeDelegate<HomeEntity>() {
            @Override
            protected int getItemType(HomeEntity entity) {
                //根据你的实体类来判断布局类型
                return getEntityType(entity);
            }

            // Kept as a separate method so that the way a type is derived from an entity can be
            // changed in one place.
            protected int getEntityType(HomeEntity homePopularEntity) {
                return homePopularEntity.getType();
            }
        });

        // Types 5, 6, 8, 9, 10, 11, 12 and 17 share home_item_list and differ only in the holder
        // that fills it. Types 15, 4, 3 and 16 are given a layout but reach the default branch of
        // bindItemView, so they show that layout exactly as it was inflated.
        getMultiTypeDelegate()
                .registerItemType(15,R.layout.view_home_diviler_line)
                .registerItemType(4, R.layout.view_home_title)
                .registerItemType(3, R.layout.rcv_home_popular_new_item)
                .registerItemType(14, R.layout.view_home_advertise)
                .registerItemType(5,R.layout.home_item_list)
                .registerItemType(6,R.layout.home_item_list)
                .registerItemType(8,R.layout.home_item_list)
                .registerItemType(9,R.layout.home_item_list)
                .registerItemType(10,R.layout.home_item_list)
                .registerItemType(13,R.layout.view_home_hot_tv)
                .registerItemType(11,R.layout.home_item_list)
                .registerItemType(12,R.layout.home_item_list)
                .registerItemType(17,R.layout.home_item_list)
                .registerItemType(16,R.layout.item_video_layout);
    }

    /**
     * BaseQuickAdapter calls this for every position it binds, including recycled rows, so all
     * view state must be set again here on each call.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeEntity item) {
        bindItemView(helper,item);
    }

    /**
     * Dispatches on the view type that the delegate recorded for the holder rather than on
     * entity.getType(); both are the same number because getItemType returns the entity's type.
     */
    protected void bindItemView(final BaseViewHolder helper, final HomeEntity entity) {
        // Each branch builds a new holder object on every bind. Each anonymous listener captures
        // the entity that is final for that bind, so a recycled row always reports and navigates
        // with the data it currently shows.
        switch (helper.getItemViewType()) {
            case 5:
                // Grid-style recommendation section: the holder lays out the games and reports a
                // tap as (view, object, position), where the position is either the holder's
                // MORE_ID constant or a game entry.
                HomeRecommendGridHolder homeRecommendGridHolder=new HomeRecommendGridHolder(context,helper);
                homeRecommendGridHolder.setData(entity);
                homeRecommendGridHolder.setItemClickListener(new HomeItemClickListener() {
                    @Override
                    public void onClick(View view, Object  object, int position) {

                        // Position is compared with the holder's own MORE_ID, so the "more" tap is
                        // recognised by this sentinel value rather than by any row index of this
                        // adapter.
                        if (position==HomeRecommendGridHolder.MORE_ID){
                            reportPlatformClick(entity);
                            // The section key is sent as the last argument, so the report event
                            // ties a "more" tap to the section it came from.
                            ReportManager.sendAppEvent("home","clkRecomMore","",entity.getData().getPlatekey());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            // MoreGameActivity receives the section key, the display name and the
                            // layout style of the whole section, all taken from the entity rather
                            // than from the tapped object.
                            intent.putExtra("key", entity.getData().getPlatekey());
                            intent.putExtra("name", entity.getData().getPlatename());
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                            LogUtils.getInstance().e("xxx",""+object);
                        } else {
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                            // Any position other than MORE_ID must carry a
                            // HomeDataResult.DataBean.ListBean in object; anything else makes this
                            // cast throw ClassCastException before the game page is opened.
                            LogUtils.getInstance().e("xxx",""+ ((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            Intent intent0 = new Intent(context, GameInfoActivity.class);
                            // Prefixing with an empty string turns the numeric game id into the
                            // String extra that GameInfoActivity is given on every path in this
                            // adapter.
                            intent0.putExtra("gameId", ""+((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            intent0.putExtra("gameIcon", ((HomeDataResult.DataBean.ListBean)object).getGameicon());
                            intent0.putExtra("gameName", ((HomeDataResult.DataBean.ListBean)object).getGamename());
                            // Every game page opened from the home feed passes platformid "0".
                            intent0.putExtra("platformid", "0");
                            context.startActivity(intent0);
                        }
                    }
                });
                break;
            case 6:
                // List-style recommendation section. The listener starts navigation only for the
                // MORE_ID position; a tap that carries any other position falls through without an
                // action.
                HomeRecommendListHolder homeRecommendListHolder=new HomeRecommendListHolder(context,helper);
                homeRecommendListHolder.setData(entity);
                homeRecommendListHolder.setItemClickListener(new HomeItemClickListener() {
                    @Override
                    public void onClick(View view, Object  object, int position) {
                        if (position==HomeRecommendListHolder.MORE_ID){
                            reportPlatformClick(entity);
                            ReportManager.sendAppEvent("home","clkRecomMore","",entity.getData().getPlatekey());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            intent.putExtra("key", entity.getData().getPlatekey());
                            intent.putExtra("name", entity.getData().getPlatename());
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                        }
                    }
                });
                break;
            case 8:
                // Banner-style section; its click handling matches the grid section, with the
                // "more" sentinel opening the section list and a game entry opening the game page.
                HomeBannerGameHolder homeBannerGameHolder=new HomeBannerGameHolder(context,helper);
                homeBannerGameHolder.setData(entity);
                homeBannerGameHolder.setItemClickListener(new HomeItemClickListener() {
                    @Override
                    public void onClick(View view, Object  object, int position) {
                        if (position==HomeBannerGameHolder.MORE_ID){
                            reportPlatformClick(entity);
                            ReportManager.sendAppEvent("home","clkRecomMore","",entity.getData().getPlatekey());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            intent.putExtra("key", entity.getData().getPlatekey());
                            intent.putExtra("name", entity.getData().getPlatename());
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                            LogUtils.getInstance().e("xxx",""+object);
                        } else {
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                            LogUtils.getInstance().e("xxx",""+ ((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            Intent intent0 = new Intent(context, GameInfoActivity.class);
                            intent0.putExtra("gameId", ""+((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            intent0.putExtra("gameIcon", ((HomeDataResult.DataBean.ListBean)object).getGameicon());
                            intent0.putExtra("gameName", ((HomeDataResult.DataBean.ListBean)object).getGamename());
                            intent0.putExtra("platformid", "0");
                            context.startActivity(intent0);
                        }
                    }
                });
                break;
            case 9:
                // New-games section, bound by its own holder but routed on tap in the same way as
                // the grid section.
                HomeNewGameHolder homeNewGameHolder=new HomeNewGameHolder(context,helper);
                homeNewGameHolder.setData(entity);
                homeNewGameHolder.setItemClickListener(new HomeItemClickListener() {
                    @Override
                    public void onClick(View view, Object  object, int position) {
                        if (position==HomeNewGameHolder.MORE_ID){
                            reportPlatformClick(entity);
                            ReportManager.sendAppEvent("home","clkRecomMore","",entity.getData().getPlatekey());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            intent.putExtra("key", entity.getData().getPlatekey());
                            intent.putExtra("name", entity.getData().getPlatename());
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                            LogUtils.getInstance().e("xxx",""+object);
                        } else {
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                            LogUtils.getInstance().e("xxx",""+ ((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            Intent intent0 = new Intent(context, GameInfoActivity.class);
                            intent0.putExtra("gameId", ""+((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            intent0.putExtra("gameIcon", ((HomeDataResult.DataBean.ListBean)object).getGameicon());
                            intent0.putExtra("gameName", ((HomeDataResult.DataBean.ListBean)object).getGamename());
                            intent0.putExtra("platformid", "0");
                            context.startActivity(intent0);
                        }
                    }
                });
                break;
            case 10:
                // Multi-platform section, which carries two sections in one entity: the first is
                // described by platekey and platename, the second by platekey2 and platename2.
                HomeMultiPlatformHolder homeMultiPlatformHolder=new HomeMultiPlatformHolder(context,helper);
                homeMultiPlatformHolder.setData(entity);
                homeMultiPlatformHolder.setItemClickListener(new HomeItemClickListener() {
                    @Override
                    public void onClick(View view, Object  object, int position) {
                        // The first "more" sentinel opens the list for the primary section and
                        // reports it with reportPlatformClick.
                        if (position==HomeMultiPlatformHolder.MORE_ID){
                            reportPlatformClick(entity);
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            intent.putExtra("key", entity.getData().getPlatekey());
                            intent.putExtra("name", entity.getData().getPlatename());
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                        }else if (position==HomeMultiPlatformHolder.MORE2_ID){
                            reportPlatform2Click(entity);
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey2());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            intent.putExtra("key", entity.getData().getPlatekey2());
                            intent.putExtra("name", entity.getData().getPlatename2());
                            // Both "more" paths send the same style value, because the entity
                            // holds a single style field for the two sections.
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                        } else {
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                            LogUtils.getInstance().e("xxx",""+ ((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            Intent intent0 = new Intent(context, GameInfoActivity.class);
                            intent0.putExtra("gameId", ""+((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            intent0.putExtra("gameIcon", ((HomeDataResult.DataBean.ListBean)object).getGameicon());
                            intent0.putExtra("gameName", ((HomeDataResult.DataBean.ListBean)object).getGamename());
                            intent0.putExtra("platformid", "0");
                            context.startActivity(intent0);
                        }
                    }
                });
                break;
            case 11:
                // Single-column list section with the same sentinel and game-entry routing as the
                // grid section.
                HomeSingleListHolder homeSingleListHolder=new HomeSingleListHolder(context,helper);
                homeSingleListHolder.setData(entity);
                homeSingleListHolder.setItemClickListener(new HomeItemClickListener() {
                    @Override
                    public void onClick(View view, Object  object, int position) {
                        if (position==HomeSingleListHolder.MORE_ID){
                            reportPlatformClick(entity);
                            ReportManager.sendAppEvent("home","clkRecomMore","",entity.getData().getPlatekey());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            intent.putExtra("key", entity.getData().getPlatekey());
                            intent.putExtra("name", entity.getData().getPlatename());
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                        } else {
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                            LogUtils.getInstance().e("xxx",""+ ((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            Intent intent0 = new Intent(context, GameInfoActivity.class);
                            intent0.putExtra("gameId", ""+((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            intent0.putExtra("gameIcon", ((HomeDataResult.DataBean.ListBean)object).getGameicon());
                            intent0.putExtra("gameName", ((HomeDataResult.DataBean.ListBean)object).getGamename());
                            intent0.putExtra("platformid", "0");
                            context.startActivity(intent0);
                        }
                    }
                });
                break;
            case 12:
                // Ranking section; "more" opens the full section list and a ranked game opens its
                // detail page.
                HomeRankHolder homeRankHolder=new HomeRankHolder(context,helper);
                homeRankHolder.setData(entity);
                homeRankHolder.setItemClickListener(new HomeItemClickListener() {
                    @Override
                    public void onClick(View view, Object  object, int position) {
                        if (position==HomeRankHolder.MORE_ID){
                            reportPlatformClick(entity);
                            ReportManager.sendAppEvent("home","clkRecomMore","",entity.getData().getPlatekey());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            intent.putExtra("key", entity.getData().getPlatekey());
                            intent.putExtra("name", entity.getData().getPlatename());
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                            LogUtils.getInstance().e("xxx",""+object);
                        } else {
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                            LogUtils.getInstance().e("xxx",""+ ((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            Intent intent0 = new Intent(context, GameInfoActivity.class);
                            intent0.putExtra("gameId", ""+((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            intent0.putExtra("gameIcon", ((HomeDataResult.DataBean.ListBean)object).getGameicon());
                            intent0.putExtra("gameName", ((HomeDataResult.DataBean.ListBean)object).getGamename());
                            intent0.putExtra("platformid", "0");
                            context.startActivity(intent0);
                        }
                    }
                });
                break;
            case 13:
                // The hot-games row has no holder class and is filled directly from the first two
                // list entries.
                bindHotGames(helper,entity);
                break;
            case 14:
                 // The advert row shows a single image taken from the first list entry.
                 bindAdvertise(helper,entity);
                break;
            case 17:
                // Advert-list section, whose holder can report three kinds of tap: the "more"
                // sentinel, an advert image, or a game entry.
                HomeAdvertiseListHolder homeAdvertiseListHolder=new HomeAdvertiseListHolder(context,helper);
                homeAdvertiseListHolder.setData(entity);
                homeAdvertiseListHolder.setItemClickListener(new HomeItemClickListener() {
                    @Override
                    public void onClick(View view, Object  object, int position) {
                        if (position==HomeAdvertiseListHolder.MORE_ID){
                            reportPlatformClick(entity);
                            ReportManager.sendAppEvent("home","clkRecomMore","",entity.getData().getPlatekey());
                            Intent intent = new Intent(context, MoreGameActivity.class);
                            intent.putExtra("key", entity.getData().getPlatekey());
                            intent.putExtra("name", entity.getData().getPlatename());
                            intent.putExtra("style", entity.getData().getStyle());
                            context.startActivity(intent);
                            LogUtils.getInstance().e("xxx",""+object);
                        }else if (position==HomeAdvertiseListHolder.AD_LINK_ID){
                            // The advert's link key selects the destination in jumpToPage, and its
                            // game id becomes the key used by that method's default branch.
                            int linkkey = ((HomeDataResult.DataBean.AdvertiseImgBean)object).getLinkkey();
                            String classifygameid = ""+((HomeDataResult.DataBean.AdvertiseImgBean)object).getClassifygameid();
                            jumpToPage(linkkey,classifygameid);
                        } else {
                            ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                            LogUtils.getInstance().e("xxx",""+ ((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            Intent intent0 = new Intent(context, GameInfoActivity.class);
                            intent0.putExtra("gameId", ""+((HomeDataResult.DataBean.ListBean)object).getClassifygameid());
                            intent0.putExtra("gameIcon", ((HomeDataResult.DataBean.ListBean)object).getGameicon());
                            intent0.putExtra("gameName", ((HomeDataResult.DataBean.ListBean)object).getGamename());
                            intent0.putExtra("platformid", "0");
                            context.startActivity(intent0);
                        }
                    }
                });
                break;
                // Types 3, 4, 15 and 16, along with any unregistered type, get no binding here.
                default: break;
        }
    }

    /**
     * Both arguments come from an advert: jumpType selects the destination and key is used only by
     * the default branch as the game id. For example, jumpType 7 with key "123" opens
     * GameInfoActivity for game "123" with empty icon and name extras.
     */
    void jumpToPage(int jumpType,String key){
        //1为BT游戏页，2为精华帖页，3、4为插件页面，其余为游戏详情页
        switch (jumpType){
            // Opens the classification list with a fixed category id and title instead of using
            // the passed key.
            case 1:
                Intent btIntent = new Intent(context, ClassifyActivity.class);
                // The category id is a fixed literal, so changing which category this link shows
                // means editing this value.
                btIntent.putExtra("categoryId","20");
                btIntent.putExtra("categoryType","BT游戏");
                context.startActivity(btIntent);
                break;
            case 2:
                Intent hotIntent = new Intent(context, HotCommentsActivity.class);
                context.startActivity(hotIntent);
                break;
            // Targets an activity that lives in a separately loaded plugin package, so the plugin
            // has to be loaded before an Intent to it is started.
            case 3:
                // On the first tap, while the plugin is not yet loaded, the user sees a warning
                // and loading is started; nothing opens, and a later tap opens the page once the
                // plugin reports it is loaded.
                if (!UpingPluginManager.getInstance(AppHelper.getContext()).isPluginLoad("com.dalsalor.integration")){
                    Toasty.warning(context,"正在加载，请重试").show();
                    UpingPluginManager.getInstance(AppHelper.getContext()).
                            loadPlugin("com.dalsalor.integration");
                }else{
                    // An explicit component made from the plugin's package and class name is used,
                    // because the plugin classes cannot be referenced directly from this module.
                    Intent intent2 = new Intent();
                    intent2.setClassName("com.dalsalor.integration", "com.dalsalor.integration.mvp.ui.activity.GradeTaskActivity");
                    context.startActivity(intent2);
                }
                break;
            // Uses the same plugin load check as case 3, but opens the plugin's shop activity
            // instead of its task activity.
            case 4:
                if (!UpingPluginManager.getInstance(AppHelper.getContext()).isPluginLoad("com.dalsalor.integration")){
                    Toasty.warning(context,"正在加载，请重试").show();
                    UpingPluginManager.getInstance(AppHelper.getContext()).
                            loadPlugin("com.dalsalor.integration");
                }else{
                    Intent intent2 = new Intent();
                    intent2.setClassName("com.dalsalor.integration", "com.dalsalor.integration.mvp.ui.activity.IntegralShopActivity");
                    context.startActivity(intent2);
                }
                break;
            // Every link type other than 1 to 4 is treated as a game page, with the icon and name
            // passed as empty strings because an advert carries only the game id.
            default:
                Intent intent = new Intent(context, GameInfoActivity.class);
                intent.putExtra("gameId", key);
                intent.putExtra("gameIcon", "");
                intent.putExtra("gameName", "");
                intent.putExtra("platformid", "0");
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Sends the fixed event code 6 together with the primary section's key and name, and it is
     * called only from "more" taps before the section list is opened.
     */
    private void reportPlatformClick(HomeEntity entity){
        HashMap<String,String> map=new HashMap<>();
        map.put("key",entity.getData().getPlatekey());
        map.put("name",entity.getData().getPlatename());
        ReportManager.onEvent(context, 6,map);
    }

    /**
     * Sends the same event code as reportPlatformClick but uses the secondary section fields, so
     * the second "more" link of a multi-platform entity is reported under its own key.
     */
    private void reportPlatform2Click(HomeEntity entity){
        HashMap<String,String> map=new HashMap<>();
        map.put("key",entity.getData().getPlatekey2());
        map.put("name",entity.getData().getPlatename2());
        ReportManager.onEvent(context, 6,map);
    }

    /**
     * The span lookup is installed only if the RecyclerView already has a GridLayoutManager when
     * the adapter is attached. A layout manager assigned after setAdapter therefore keeps its
     * default lookup.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // With any other layout manager the method does nothing beyond the superclass call.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Every branch, the default included, returns the full span count. Each row of
                    // every type therefore fills a whole grid row; with a span count of 4, for
                    // example, every item gets span size 4.
                    switch (getItemViewType(position)) {
                        case 3:
                            return gridManager.getSpanCount();
                        case 5:
                            return gridManager.getSpanCount();
                        case 6:
                            return gridManager.getSpanCount();
                        case 8:
                            return gridManager.getSpanCount();
                        case 9:
                            return gridManager.getSpanCount();
                        case 10:
                            return gridManager.getSpanCount();
                        case 11:
                            return gridManager.getSpanCount();
                        case 12:
                            return gridManager.getSpanCount();
                        case 13:
                            return gridManager.getSpanCount();
                        case 14:
                            return gridManager.getSpanCount();
                        case 4:
                            return gridManager.getSpanCount();
                        case 15:
                            return gridManager.getSpanCount();
                        default:
                            return gridManager.getSpanCount();
                    }
                }
            });
        }
    }

    /**
     * Fills a two-slot hot-games row from the first two entries of entity.getData().getList(). For
     * each slot it sets the icon, the name, a "size/type" caption, and one of a discount label or
     * a points-per-yuan label, chosen by the entry's pay and discount flags and by rechargeStatus.
     */
    void bindHotGames(BaseViewHolder helper,final HomeEntity entity){
        // Each bind shows the slots its list fills, so a recycled holder shows them again.
        helper.setVisible(R.id.home_hot_game_layout,entity.getData().getList().size()>0);
        helper.setVisible(R.id.home_hot_game2_layout,entity.getData().getList().size()>1);

        // The listener reads list entry 0 when the tap happens rather than when it is bound, so it
        // opens whatever game is at index 0 at that moment.
        helper.getView(R.id.home_hot_game_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                Intent intent0 = new Intent(context, GameInfoActivity.class);
                intent0.putExtra("gameId", ""+entity.getData().getList().get(0).getClassifygameid());
                intent0.putExtra("gameIcon", entity.getData().getList().get(0).getGameicon());
                intent0.putExtra("gameName",  entity.getData().getList().get(0).getGamename());
                intent0.putExtra("platformid", "0");
                context.startActivity(intent0);
            }
        });
        // The second slot opens list entry 1 in the same way as the first slot does with entry 0.
        helper.getView(R.id.home_hot_game2_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportManager.sendAppEvent("home","clkRecomGame","",entity.getData().getPlatekey());
                Intent intent0 = new Intent(context, GameInfoActivity.class);
                intent0.putExtra("gameId", ""+entity.getData().getList().get(1).getClassifygameid());
                intent0.putExtra("gameIcon", entity.getData().getList().get(1).getGameicon());
                intent0.putExtra("gameName",  entity.getData().getList().get(1).getGamename());
                intent0.putExtra("platformid", "0");
                context.startActivity(intent0);
            }
        });
        // The "more" link opens the section list with the section key, name and style, but it does
        // not call reportPlatformClick.
        helper.getView(R.id.home_hot_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportManager.sendAppEvent("home","clkRecomMore","",entity.getData().getPlatekey());
                Intent intent = new Intent(context, MoreGameActivity.class);
                intent.putExtra("key", entity.getData().getPlatekey());
                intent.putExtra("name", entity.getData().getPlatename());
                intent.putExtra("style", entity.getData().getStyle());
                context.startActivity(intent);
            }
        });
        // The discount value and its text are recomputed for each entry in the loop and are shared
        // by both slot branches.
        double disCount;
        String discount;
        // An empty list skips the loop, so no icon, text or label is set for that bind.
        for (int i = 0; i < entity.getData().getList().size(); i++) {
            // Returning at index 2 caps the binding at two entries, matching the two slots in the
            // layout; any further entries are ignored.
            if (i>=2)
                return;
            // The first discount is parsed for every entry, even one that is not paid. For
            // example, "0.65" times 10 gives 6.5. A null value makes parseDouble throw
            // NullPointerException, and non-numeric text makes it throw NumberFormatException.
            disCount = Double.parseDouble(entity.getData().getList().get(i).getFrist_discount())*10.0;
            // Continuing the example, 6.5 is formatted as "6.5" and the suffix character is
            // appended to make the label text.
            discount=oneDecimalFormat.format(disCount)+"折";
            if (i==0){
                // Uses the current activity when there is one and otherwise falls back to the
                // application, so the image load always gets a context.
                Context imageContext = appComponent.appManager().getCurrentActivity()==null?appComponent.application():appComponent.appManager().getCurrentActivity();
                // The load request names the icon URL, uses the same default game icon as both the
                // placeholder and the error image, and targets the first slot's icon view.
                imageLoader.loadImage(imageContext,
                        GlideImageConfig.builder()
                                .url(entity.getData().getList().get(i).getGameicon())
                                .placeholder(R.mipmap.icon_game_default)
                                .errorPic(R.mipmap.icon_game_default)
                                .cacheStrategy(3)
                                .imageView(helper.getView(R.id.home_hot_icon_img))
                                .build());
                // The caption joins size and type with a slash; for size "1.2G" and type "RPG" it
                // reads "1.2G/RPG".
                helper.setText(R.id.home_hot_name_tv, entity.getData().getList().get(i).getGamename())
                        .setText(R.id.home_hot_size_tv, entity.getData().getList().get(i).getSize()+"/"+entity.getData().getList().get(i).getType());
                // Only paid entries can show either label; the else branch hides both, so a
                // recycled row never keeps a label from an earlier game.
                if ((entity.getData().getList().get(i).getIspay() == 1)) {
                    // With show_discount equal to 1, the points row is hidden and the discount
                    // label is used instead; the two labels are never both visible for one slot.
                    if (entity.getData().getList().get(i).getShow_discount() == 1) {
                        helper.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                        // BaseViewHolder.setGone(id, false) sets the view to GONE and true sets it
                        // to VISIBLE. A rechargeStatus of "2" therefore hides the discount label,
                        // and any other status, including none, shows it.
                        if ("2".equals(rechargeStatus)) {
                            helper.setGone(R.id.home_hiot_discount_tv, false);
                        } else {
                            helper.setGone(R.id.home_hiot_discount_tv, true);
                        }
                        // The text is set even when the label is hidden, so the label is already
                        // correct if it is shown later.
                        helper.setText(R.id.home_hiot_discount_tv,discount);
                    } else {
                        helper.setGone(R.id.home_hiot_discount_tv,false);
                        // The points row is shown only when rechargeStatus is exactly "1"; any
                        // other value, including null, hides it.
                        if ("1".equals(rechargeStatus)) {
                            // The rebate is checked as text: it must be non-empty and not the
                            // exact string "0.000" before it is parsed.
                            if (!(TextUtils.isEmpty(entity.getData().getList().get(i).getFirstrebate()) ||
                                    "0.000".equals(entity.getData().getList().get(i).getFirstrebate()))) {
                                helper.getView(R.id.rl_platfrom_integral).setVisibility(View.VISIBLE);
                                // The rebate is scaled by 100 and printed with no fractional
                                // digits: a rebate of "0.050" gives 5.0 and the label reads
                                // "每充1元送5积分".
                                helper.setText(R.id.tv_platfrom_integral, "每充1元送"+ integerFormat.format(
                                        Float.valueOf(entity.getData().getList().get(i).getFirstrebate()) * 100) + "积分");
                            } else {
                                helper.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                            }
                        } else {
                            helper.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                        }
                    }
                }else {
                    helper.getView(R.id.rl_platfrom_integral).setVisibility(View.GONE);
                    helper.setGone(R.id.home_hiot_discount_tv, false);
                }
            }else if (i==1){
                Context imageContext2 = appComponent.appManager().getCurrentActivity()==null?appComponent.application():appComponent.appManager().getCurrentActivity();
                imageLoader.loadImage(imageContext2,
                        GlideImageConfig.builder()
                                .url(entity.getData().getList().get(i).getGameicon())
                                .placeholder(R.mipmap.icon_game_default)
                                .errorPic(R.mipmap.icon_game_default)
                                .cacheStrategy(3)
                                .imageView(helper.getView(R.id.home_hot_icon2_img))
                                .build());
                helper.setText(R.id.home_hot_name2_tv, entity.getData().getList().get(i).getGamename())
                        .setText(R.id.home_hot_size2_tv, entity.getData().getList().get(i).getSize()+"/"+entity.getData().getList().get(i).getType());
                // As with slot one, an unpaid entry hides both labels in the second slot.
                if (entity.getData().getList().get(i).getIspay() == 1) {
                    if (entity.getData().getList().get(i).getShow_discount() == 1) {
                        helper.getView(R.id.rl_platfrom_integral2).setVisibility(View.GONE);
                        if ("2".equals(rechargeStatus)) {
                            helper.setGone(R.id.home_hot_discount2_tv, false);
                        } else {
                            helper.setGone(R.id.home_hot_discount2_tv, true);
                        }
                        helper.setText(R.id.home_hot_discount2_tv,discount);
                    } else {
                        // In this branch the discount label is hidden before the points row is
                        // considered, so at most one of the two labels is visible.
                        helper.setGone(R.id.home_hot_discount2_tv,false);
                        if ("1".equals(rechargeStatus)) {
                            if (!(TextUtils.isEmpty(entity.getData().getList().get(i).getFirstrebate()) ||
                                    "0.000".equals(entity.getData().getList().get(i).getFirstrebate()))) {
                                helper.getView(R.id.rl_platfrom_integral2).setVisibility(View.VISIBLE);
                                // The same scaling applies here, so "0.100" gives 10.0 and the
                                // label reads "每充1元送10积分".
                                helper.setText(R.id.tv_platfrom_integral2, "每充1元送"+ integerFormat.format(
                                        Float.valueOf(entity.getData().getList().get(i).getFirstrebate()) * 100) + "积分");
                            } else {
                                helper.getView(R.id.rl_platfrom_integral2).setVisibility(View.GONE);
                            }
                        } else {
                            helper.getView(R.id.rl_platfrom_integral2).setVisibility(View.GONE);
                        }
                    }
                }else {
                    helper.getView(R.id.rl_platfrom_integral2).setVisibility(View.GONE);
                    helper.setGone(R.id.home_hot_discount2_tv, false);
                }
            }
        }
    }

    /**
     * Shows the image of the first list entry in the advert view. The row has no click handling
     * here, and the list must hold at least one entry, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private void bindAdvertise(BaseViewHolder helper,final HomeEntity entity){
        // Only the first entry's image URL is used, even if the list holds more entries.
        String avatarUrl =  entity.getData().getList().get(0).getImg();
        Context imageContext = appComponent.appManager().getCurrentActivity()==null?appComponent.application():appComponent.appManager().getCurrentActivity();
        // The load uses the same default icon as both placeholder and error image, so a missing or
        // failed URL still fills the advert view.
        imageLoader.loadImage(imageContext,GlideImageConfig.builder()
                .url(avatarUrl)
                .placeholder(R.mipmap.icon_game_default)
                .errorPic(R.mipmap.icon_game_default)
                .cacheStrategy(3)
                .imageView(helper.getView(R.id.home_advertise_img))
                .build());
    }
}
