/*
 * Manager for Platform rows keyed by String, through the session's PlatformDao.
 */
package com.dalsalor.common.db.manager;

import com.dalsalor.common.db.entity.Platform;

public class PlatformManager extends BaseManager<Platform, String> {

    public PlatformManager() {
        super(session().getPlatformDao());
    }
}
