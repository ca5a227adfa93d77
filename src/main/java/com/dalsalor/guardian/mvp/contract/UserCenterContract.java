/*
 * Declares what the user center screen's view is given: service data, the balance and grade as
 * strings, a message dot flag, VIP info, awards and error messages.
 */
package com.dalsalor.guardian.mvp.contract;

import com.dalsalor.guardian.mvp.model.entity.GetVipResult;
import com.dalsalor.guardian.mvp.model.entity.UserAwardResult;
import com.dalsalor.guardian.mvp.model.entity.UserServiceResult;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface UserCenterContract {

    /**
     * A class that imports both this View and android.view.View has to qualify one of them.
     */
    interface View extends IView {
        void showServiceData(UserServiceResult.DataBean serviceData);

        void showBalance(String balance);

        void showError(String message);

        void showMessagePoint(boolean flag);

        void showVipInfo(GetVipResult.DataBean vipInfo);

        void showAwards(List<UserAwardResult.DataBean> list);

        void showGrade(String grade);
    }
}
