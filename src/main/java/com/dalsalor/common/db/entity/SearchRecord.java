package com.dalsalor.common.db.entity;

public class SearchRecord {
    private Long id;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
