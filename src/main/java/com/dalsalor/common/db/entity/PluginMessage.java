/*
 * An IdEntity with nothing more, stored by PluginMessageDao as its row id alone.
 */
package com.dalsalor.common.db.entity;

public class PluginMessage extends IdEntity {
}
