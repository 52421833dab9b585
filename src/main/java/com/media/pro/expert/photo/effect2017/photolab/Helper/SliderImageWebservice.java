package com.media.pro.expert.photo.effect2017.photolab.Helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a slider response with upper-case JSON keys.
 */
public class SliderImageWebservice {

    @SerializedName("MSG")
    @Expose
    public String mSG;
    @SerializedName("DATA")
    @Expose
    public List<DATum> dATA = null;

    /**
     * Inner non-static class; Gson still builds it, and no outer instance is needed to read its
     * fields.
     */
    public class DATum {

        @SerializedName("NAME")
        @Expose
        public String nAME;

        @SerializedName("PLAY_LINK")
        @Expose
        public String pLAYLINK;

        @SerializedName("ID")
        @Expose
        public String iD;
        @SerializedName("TITLE")
        @Expose
        public String title;
        @SerializedName("IMG")
        @Expose
        public String iMG;

    }

}
