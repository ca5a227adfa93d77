package com.dalsalor.guardian.mvp.presenter;

import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.db.manager.PlatformManager;
import com.dalsalor.guardian.mvp.model.api.service.CommonService;
import com.dalsalor.guardian.mvp.model.entity.PlatformResult;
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

    protected CommonService service() {
        return repositoryManager.obtainRetrofitService(CommonService.class);
    }

    protected <T> void request(Observable<T> call, Consumer<T> onResult, Consumer<Throwable> onError) {
        addDispose(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError));
    }

    /** Gets all platforms, stores them for the download manager, and hands them on. */
    protected void loadPlatforms(final Consumer<List<Platform>> show) {
        request(service().getAllPlatforms(), new Consumer<PlatformResult>() {
            @Override
            public void accept(PlatformResult result) throws Exception {
                if (result.getCode() == 0 && result.getData() != null) {
                    PlatformManager platformManager = new PlatformManager();
                    for (Platform platform : result.getData()) {
                        platformManager.insertOrReplace(platform);
                    }
                    show.accept(result.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
