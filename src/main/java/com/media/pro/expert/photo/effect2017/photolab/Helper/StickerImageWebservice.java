/*
 * Gson mapping for a reply with an MSG string and a DATA array whose entries hold name, id and
 * image strings.
 */
package com.media.pro.expert.photo.effect2017.photolab.Helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickerImageWebservice {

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
        @SerializedName("ID")
        @Expose
        public String id;
        @SerializedName("IMG")
        @Expose
        public String img;

    }

}
