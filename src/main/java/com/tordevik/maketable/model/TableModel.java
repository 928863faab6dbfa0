/*
 * Entity for one template row, holding a key, tabname, display name, image id and three flags for
 * downloaded, favorite and VIP-only. TableModelDao builds it through the seven-argument
 * constructor and writes it back through the getters. The field order and types here must
 * therefore stay in step with the DAO's columns.
 */
package com.tordevik.maketable.model;

/**
 *模版表的基本单元TableModel
 */

public class TableModel {

    /**
     * A null id means the row has not been inserted yet; the DAO fills it with the row id after an
     * insert.
     */
    Long id;
    String tabname;
    String name;
    int imageId;

    boolean download;
    boolean favorite;

    boolean needVip;


    /**
     * The parameter order is the column order the DAO reads, with id first and needVip last.
     */
    public TableModel(Long id, String tabname, String name, int imageId, boolean download, boolean favorite, boolean needVip) {

        this.id = id;
        this.tabname = tabname;
        this.name = name;
        this.imageId = imageId;
        this.download = download;
        this.favorite = favorite;
        this.needVip = needVip;
    }


    public boolean isDownload() {
        return download;
    }

    public boolean isFavorite() {
        return favorite;
    }



    public Long getId() {
        return id;
    }

    public int getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }

    public boolean isNeedVip() {
        return needVip;
    }

    public String getTabname() {
        return tabname;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }



    public void setId(Long id) {
        this.id = id;
    }


    public void setImageId(int imageId) {
        this.imageId = imageId;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setNeedVip(boolean needVip) {
        this.needVip = needVip;
    }

    public void setTabname(String tabname) {
        this.tabname = tabname;
    }

    @Override
    public String toString() {
        return "TableModel{" +
                "id=" + id +
                ", tabname='" + tabname + '\'' +
                ", name='" + name + '\'' +
                ", imageId=" + imageId +
                ", download=" + download +
                ", favorite=" + favorite +
                '}';
    }
}
