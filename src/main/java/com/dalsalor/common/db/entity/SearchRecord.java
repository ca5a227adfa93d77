/*
 * Only the inherited row id, which SearchRecordDao stores as the whole row.
 */
package com.dalsalor.common.db.entity;

public class SearchRecord extends IdEntity {
}
