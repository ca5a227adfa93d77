/*
 * Declares no members of its own, so it carries only what IdEntity gives it.
 */
package com.dalsalor.common.db.entity;

public class VideoRecord extends IdEntity {
}
