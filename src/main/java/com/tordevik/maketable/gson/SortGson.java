/*
 * Gson binding for a JSON object that holds a name and a des array of entries, each with imageid,
 * name, download and favorite. Gson matches fields to JSON keys by their exact names, so the key
 * here must be the lowercase imageid, unlike TableModel's imageId.
 */
package com.tordevik.maketable.gson;

import java.util.List;

public class SortGson {

    private String name;
    private List<DesBean> des;

    public List<DesBean> getDes() {
        return des;
    }

    public String getName() {
        return name;
    }

    public void setDes(List<DesBean> des) {
        this.des = des;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * One element of the des array. Keys missing from the JSON leave imageid at 0 and the flags
     * false.
     */
    public static class DesBean {

        private int imageid;
        private String name;
        private boolean download;
        private boolean favorite;

        public int getImageid() {
            return imageid;
        }

        public String getName() {
            return name;
        }

        public boolean isDownload() {
            return download;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public void setImageid(int imageid) {
            this.imageid = imageid;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
