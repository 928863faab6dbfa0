package com.tordevik.maketable.model;

/**
 * Second named record of the schema; only the database classes use it.
 */
public class MyModel2 {

    Long id;
    String name;

    public MyModel2(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
