/*
 * Gson mapping for a JSON reply that has status, msg and a data object. That object holds a popup
 * string, a list of version entries, and its own status and message. SerializedName supplies keys
 * such as data-popup that are not valid Java names. Expose only takes effect when Gson is set to
 * exclude unannotated fields.
 */
package com.media.pro.expert.photo.effect2017.photolab.Helper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommonResponse {

    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("data-popup")
        @Expose
        public String dataPopup;
        @SerializedName("data-list")
        @Expose
        public List<DataList> dataList = null;
        @SerializedName("data-status")
        @Expose
        public String dataStatus;
        @SerializedName("data-msg")
        @Expose
        public String dataMsg;

        public class DataList {

            @SerializedName("version_code")
            @Expose
            public String versionCode;
            @SerializedName("version")
            @Expose
            public String version;

        }

    }

}
