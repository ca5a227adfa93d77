/*
 * Lists game categories as id and name pairs placed directly in data, with no page wrapper or
 * count. A caller can iterate getData() as soon as it is non-null.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** The game types a user can like. */
public class GameTypeResult extends BaseResult {
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public static class Category {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
