/*
 * Returns every game platform as a list of Platform, which ApiPresenter.loadPlatforms stores
 * before passing it on.
 */
package com.dalsalor.guardian.mvp.model.entity;

import com.dalsalor.common.db.entity.Platform;

import java.util.List;

/** All game platforms. */
public class PlatformResult extends BaseResult {
    private List<Platform> data;

    public List<Platform> getData() {
        return data;
    }
}
