package com.dalsalor.common.db.entity;

/** A stored entity with nothing but its row id. */
public class IdEntity {
    /**
     * Null until an insert writes back the new row id.
     */
    private Long id;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
