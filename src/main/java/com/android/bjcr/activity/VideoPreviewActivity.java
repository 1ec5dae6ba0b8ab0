/*
 * Plays a video whose path arrives under the PATH key of the bundle data given to initBundle.
 * onCreate sets up a VideoView with playback controls and starts it. Playback is paused with the
 * activity and stopped when it is destroyed.
 */
package com.android.bjcr.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 视频预览
 */
public class VideoPreviewActivity extends BaseActivity {
    public static final String PATH = "PATH";

    @BindView(R.id.v_video)
    VideoView v_video;
    private String mVideoPath;//视频路径
    //网络视频路径
    private Uri mUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_view_preview);
        initView();
    }

    @Override
    protected void initBundle(JSONObject data) {
        try {
            // If PATH is missing, the exception is printed and mVideoPath stays null, which makes
            // initView return without setting up playback.
            mVideoPath = data.getString(PATH);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        if (mVideoPath == null) {
            return;
        }
        v_video.setMediaController(new MediaController(this));
        // Paths starting with http, which also covers https, are played as a URI; anything else is
        // treated as a local file path.
        if (mVideoPath.startsWith("http")) {
            mUri = Uri.parse(mVideoPath);
            v_video.setVideoURI(mUri);
        } else {
            v_video.setVideoPath(mVideoPath);
        }
        v_video.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (v_video.canPause()) {
            v_video.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        v_video.stopPlayback();
    }
}
