/*
 * Gson mapping for a reply holding an MSG string and a DATA array. Each entry in the array carries
 * name, play link, id, title and image, all kept as strings.
 */
package com.media.pro.expert.photo.effect2017.photolab.Helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderImageWebservice {

    @SerializedName("MSG")
    @Expose
    public String msg;
    @SerializedName("DATA")
    @Expose
    public List<DATum> data = null;

    public class DATum {

        @SerializedName("NAME")
        @Expose
        public String name;

        @SerializedName("PLAY_LINK")
        @Expose
        public String playLink;

        @SerializedName("ID")
        @Expose
        public String id;
        @SerializedName("TITLE")
        @Expose
        public String title;
        @SerializedName("IMG")
        @Expose
        public String img;

    }

}
