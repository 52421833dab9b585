/*
 * Holds app-wide strings: service URLs for the sticker and slider lists, version data and an API
 * key. SLIDER and ABOUTUSLINK are built by appending to DOMAIN, so changing DOMAIN moves both.
 */
package com.media.pro.expert.photo.effect2017.photolab.Utils;

public class Constants {
    public static final String VERSIONKEY = "photolab_04-04-18";
    public static String DOMAIN = "https://wallpaper.api.example/api/";
    public static String SLIDER = DOMAIN + "PhotoLab.php";
    public static String StickerList = "https://wallpaper.api.example/api/PhotoLab.php";
    public static String KEY = "YOUR_API_KEY";
    public static String VERSIONCODE = "1.5";
    public static String VERSIONNAME = "15";
    public static String VersionUrl = "https://main.api.example/api/VersionName.php";
    public static String ABOUTUSLINK = DOMAIN + "about.php?about=PHOTO LAB";
}
