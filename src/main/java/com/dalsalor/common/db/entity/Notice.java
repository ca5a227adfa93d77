/*
 * Adds nothing to IdEntity; NoticeDao stores it as a bare row id.
 */
package com.dalsalor.common.db.entity;

public class Notice extends IdEntity {
}
