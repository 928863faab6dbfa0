/*
 * Plain holder for a named group made of an optional Long id, a name and a list of TableModel
 * entries, which is accepted and returned as a raw List. toString prints only the id and the name,
 * not the list.
 */
package com.tordevik.maketable.model;

import java.util.List;

public class SortTable {

    Long id;
    private String name;

    private List<TableModel> tableModelList ;



    /**
     * The list is stored as given, not copied, so changes the caller makes later show through
     * getTableModelList.
     */
    public SortTable(Long id, String name, List tableModelList) {
        this.id = id;
        this.name = name;
        this.tableModelList = tableModelList;
    }

    @Override
    public String toString() {
        return "SortTable{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List getTableModelList() {
        return tableModelList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTableModelList(List tableModelList) {
        this.tableModelList = tableModelList;
    }
}
