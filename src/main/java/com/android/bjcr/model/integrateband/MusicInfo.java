/*
 * A plain holder for the music app's package name, app name and track title plus one state flag,
 * each with a getter and a setter and no checks.
 */
package com.android.bjcr.model.integrateband;

/**
 * The music app that is playing, as reported to the band.
 */
public class MusicInfo {

    private String pkgName;
    private String appName;
    private String title;
    /**
     * A new instance starts with this false and the three strings null until the setters run.
     */
    private boolean musicState;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isMusicState() {
        return musicState;
    }

    public void setMusicState(boolean musicState) {
        this.musicState = musicState;
    }
}
