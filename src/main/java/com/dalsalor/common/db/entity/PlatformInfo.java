/*
 * Adds nothing to IdEntity; PlatformInfoDao keeps it as one row-id column.
 */
package com.dalsalor.common.db.entity;

public class PlatformInfo extends IdEntity {
}
