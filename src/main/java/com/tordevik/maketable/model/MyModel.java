package com.tordevik.maketable.model;

/**
 * A document restored from the recycle bin: its name and the table group it belongs to.
 */
public class MyModel {

    Long id;
    String name;
    String table;

    public MyModel(Long id, String name, String table) {
        this.id = id;
        this.name = name;
        this.table = table;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTable() {
        return table;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTable(String table) {
        this.table = table;
    }
}
