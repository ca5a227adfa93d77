/*
 * Manager for SubPackage rows keyed by Long, through the session's SubPackageDao.
 */
package com.dalsalor.common.db.manager;

import com.dalsalor.common.db.entity.SubPackage;

public class SubPackageManager extends BaseManager<SubPackage, Long> {

    public SubPackageManager() {
        super(session().getSubPackageDao());
    }
}
