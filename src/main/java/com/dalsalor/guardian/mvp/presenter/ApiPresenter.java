/*
 * Gives presenters one path to the app server. service() obtains the CommonService from the
 * repository manager, and request() runs a call on an io thread, delivers the outcome on the
 * Android main thread and keeps the subscription through addDispose. The load helpers pull out
 * what a screen needs and pass it to the caller's Consumer. Failures go to networkError, which
 * logs the error and calls showError, and subclasses may override showError.
 */
package com.dalsalor.guardian.mvp.presenter;

import android.text.TextUtils;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.guardian.app.utils.AppHelper;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.BaseResult;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;
import com.dalsalor.guardian.mvp.model.entity.DownloadInfoResult;
import com.dalsalor.guardian.mvp.model.entity.GameAccountResult;
import com.dalsalor.guardian.mvp.model.entity.PlatformResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/** A presenter that calls the app server in the background and answers on the main thread. */
public class ApiPresenter<V extends IView> extends BasePresenter<V> {
    private final IRepositoryManager repositoryManager;

    public ApiPresenter(IRepositoryManager repositoryManager, V rootView) {
        super(rootView);
        this.repositoryManager = repositoryManager;
    }

    /**
     * The service is looked up on every call rather than stored in a field.
     */
    protected CommonService service() {
        return repositoryManager.obtainRetrofitService(CommonService.class);
    }

    /**
     * The call starts as soon as request is called, because it subscribes at once. Both onResult
     * and onError run on the main thread, so they may touch the view.
     */
    protected <T> void request(Observable<T> call, Consumer<T> onResult, Consumer<Throwable> onError) {
        // addDispose keeps this Disposable with the presenter's other subscriptions, so it can be
        // cancelled together with them.
        addDispose(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError));
    }

    /** Shows a failed call's message; views with an error display override it. */
    protected void showError(String message) {
        mRootView.showMessage(message);
    }

    /** A failed call that only fills a popup. */
    protected final Consumer<Throwable> networkError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            throwable.printStackTrace();
            showError("网络异常");
        }
    };

    /**
     * show receives result.getData() as it is, whatever the code, so it must handle null.
     */
    protected void loadDownloadInfo(String gameId, String platformId, final Consumer<List<DownloadInfoResult.DownloadInfo>> show) {
        request(service().getDownloadInfo(gameId, platformId, AppHelper.getUserId()), new Consumer<DownloadInfoResult>() {
            @Override
            public void accept(DownloadInfoResult result) throws Exception {
                show.accept(result.getData());
            }
        }, networkError);
    }

    /**
     * Like loadDownloadInfo, this passes the list on without checking the code, so show must
     * handle null.
     */
    protected void loadDiscounts(String gameId, String platformId, final Consumer<List<DiscountResult.Discount>> show) {
        request(service().getDiscounts(gameId, platformId), new Consumer<DiscountResult>() {
            @Override
            public void accept(DiscountResult result) throws Exception {
                show.accept(result.getData());
            }
        }, networkError);
    }

    /** The account when the server hands one out, else its message. */
    protected void loadGameAccount(String pfgameid, String gaid, final Consumer<GameAccountResult> show) {
        // show receives the whole result rather than only data, so it reads the account, password
        // and remark itself.
        request(service().getGameAccount(pfgameid, gaid, AppHelper.getUserId()), new Consumer<GameAccountResult>() {
            @Override
            public void accept(GameAccountResult result) throws Exception {
                if (result.getCode() == 0) {
                    show.accept(result);
                } else {
                    showError(result.getMsg());
                }
            }
        }, networkError);
    }

    protected void loadUserService(final Consumer<UserServiceResult.DataBean> show) {
        request(service().getUserService(AppHelper.getUserId()), new Consumer<UserServiceResult>() {
            @Override
            public void accept(UserServiceResult result) throws Exception {
                // The contact is passed on whatever the code, so it may be null.
                show.accept(result.getData());
            }
        }, networkError);
    }

    /** Publishes a post in the community as the logged-in user, then shows the server's answer. */
    protected void publish(String gameId, String gameName, String content, List<String> images, String articleType,
                           String reward) {
        // The images are joined with commas, so ["a","b"] is sent as "a,b" and an empty list as an
        // empty string. images must not be null, because TextUtils.join iterates it.
        request(service().publishForum(AppHelper.getUserId(), gameId, gameName, content, TextUtils.join(",", images),
                articleType, reward), new Consumer<BaseResult>() {
            @Override
            public void accept(BaseResult result) {
                // The message is shown for any code, and the view gets no separate success
                // callback.
                mRootView.showMessage(result.getMsg());
            }
        }, networkError);
    }

    /** Gets all platforms, stores them for the download manager, and hands them on. */
    protected void loadPlatforms(final Consumer<List<Platform>> show) {
        request(service().getAllPlatforms(), new Consumer<PlatformResult>() {
            @Override
            public void accept(PlatformResult result) throws Exception {
                // The list is stored and passed on only when the code is 0 and it is non-null;
                // otherwise show is not called at all.
                if (result.getCode() == 0 && result.getData() != null) {
                    PlatformManager platformManager = new PlatformManager();
                    for (Platform platform : result.getData()) {
                        // Each platform is written through insertOrReplace before show runs, so
                        // the stored platforms exist by the time the caller sees the list.
                        platformManager.insertOrReplace(platform);
                    }
                    show.accept(result.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Failures here are only logged, unlike networkError, so the user sees nothing
                // when platforms fail to load.
                throwable.printStackTrace();
            }
        });
    }
}
