/*
 * Sends next, previous and play/pause commands to the media app that owns the first active media
 * session. Each public command first checks notification-listener access and opens the settings
 * screen if it is missing. It then snapshots the active sessions into MusicInfo records and acts
 * only on the first record. For one listed package the command goes out as a system media key
 * through AudioManager. For any other package a controller for that package is looked up again and
 * sent the key, with transport controls used when the key is not handled.
 */
package com.android.bjcr.ble.wristband;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.provider.Settings;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrApplication;
import com.android.bjcr.message.statusbar.AppMsgNotifyService;
import com.android.bjcr.model.integrateband.MusicInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicHelper {

    private final String TAG = "播放器";
    /**
     * Double-checked singleton: volatile lets the outer null test, which runs without the lock,
     * see a fully built instance.
     */
    private volatile static MusicHelper audioHelpter;
    private static MediaSessionManager mediaSessionManager;
    private static ComponentName mNotifyReceiveService;

    /**
     * The session manager and listener component are set inside the lock the first time the
     * instance is built. The session queries depend on them, so callers must reach the class
     * through this method.
     */
    public static MusicHelper getInstance() {
        if (audioHelpter == null) {
            synchronized (WristbandHelper.class) {
                if (audioHelpter == null) {
                    audioHelpter = new MusicHelper();
                    // "media_session" is the system service name for MediaSessionManager.
                    mediaSessionManager = (MediaSessionManager) BjcrApplication.context().getSystemService("media_session");
                    // getActiveSessions receives this listener component, and the platform returns
                    // the session list only when this listener is enabled for the app.
                    mNotifyReceiveService = new ComponentName(BjcrApplication.context(), AppMsgNotifyService.class);
                }
            }
        }
        return audioHelpter;
    }

    public void nextMusic() {
        // This only opens the settings screen and does not wait. Without access, the session query
        // below fails, returns null and the command does nothing.
        checkNotificationPermission();
        // Null means there is no active session or the query threw. A non-null list has at least
        // one entry, so index 0 is safe.
        List<MusicInfo> audioSessionInfo = changeMusicInfos();
        if (audioSessionInfo == null) {
            return;
        }
        // For the listed package the key goes through AudioManager to whichever app the system
        // routes media keys to, with no fallback.
        if (isUseAudioManagerKey(audioSessionInfo.get(0))) {
            Log.i(TAG, "使用audioManger key方式");
            AudioManager mAudioManager = (AudioManager) BjcrApplication.context().getSystemService(Context.AUDIO_SERVICE);
            // Down then up forms one complete key press.
            mAudioManager.dispatchMediaKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
            mAudioManager.dispatchMediaKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
        } else {
            // The controller is looked up again by package name rather than taken from the
            // snapshot. It is null if that app's session ended in the meantime.
            MediaControllerCompat mMediaControl = findMediaControl(audioSessionInfo.get(0));
            if (mMediaControl != null) {
                Log.i(TAG, "nextMusic->pkgName:" + mMediaControl.getPackageName());
                boolean simNextSuccess = mMediaControl.dispatchMediaButtonEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
                boolean simNextSuccessUp = mMediaControl.dispatchMediaButtonEvent(new KeyEvent(
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT));
                // dispatchMediaButtonEvent reports whether each event was handled, and both must
                // succeed to skip the fallback.
                boolean isSimSuccess = simNextSuccess && simNextSuccessUp;
                // Fall back to transport controls when the key event was not handled
                if (!isSimSuccess) {
                    MediaControllerCompat.TransportControls mTransportControls = mMediaControl.getTransportControls();
                    if (mTransportControls != null) {
                        mTransportControls.skipToNext();
                    }
                }
            }
        }
    }

    public void lastMusic() {
        checkNotificationPermission();
        // Same flow as nextMusic, but with the previous-track key and skipToPrevious as the
        // fallback.
        List<MusicInfo> audioSessionInfo = changeMusicInfos();
        if (audioSessionInfo == null) {
            return;
        }
        if (isUseAudioManagerKey(audioSessionInfo.get(0))) {
            AudioManager mAudioManager = (AudioManager) BjcrApplication.context().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.dispatchMediaKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
            mAudioManager.dispatchMediaKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        } else {
            MediaControllerCompat mMediaControl = findMediaControl(audioSessionInfo.get(0));
            if (mMediaControl != null) {
                Log.i(TAG, "lastMusic->pkgName:" + mMediaControl.getPackageName());
                boolean simNextSuccess = mMediaControl.dispatchMediaButtonEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                boolean simNextSuccessUp = mMediaControl.dispatchMediaButtonEvent(new KeyEvent(
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
                boolean isSimSuccess = simNextSuccess && simNextSuccessUp;
                if (!isSimSuccess) {
                    MediaControllerCompat.TransportControls mTransportControls = mMediaControl.getTransportControls();
                    if (mTransportControls != null) {
                        mTransportControls.skipToPrevious();
                    }
                }
            }
        }
    }

    public void playOrPause() {
        checkNotificationPermission();
        List<MusicInfo> audioSessionInfo = changeMusicInfos();
        if (audioSessionInfo == null) {
            return;
        }
        if (isUseAudioManagerKey(audioSessionInfo.get(0))) {
            AudioManager mAudioManager = (AudioManager) BjcrApplication.context().getSystemService(Context.AUDIO_SERVICE);
            mAudioManager.dispatchMediaKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
            mAudioManager.dispatchMediaKeyEvent(new KeyEvent(
                    KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        } else {
            MediaControllerCompat mMediaControl = findMediaControl(audioSessionInfo.get(0));
            // The snapshot's playing flag picks the fallback action. A session in STATE_PLAYING
            // gives true, so pause() is sent. Any other state, or no state at all, gives false, so
            // play() is sent.
            boolean musicState = audioSessionInfo.get(0).isMusicState();
            if (mMediaControl != null) {
                Log.i(TAG, "playOrPause->pkgName:" + mMediaControl.getPackageName());
                boolean simNextSuccess = mMediaControl.dispatchMediaButtonEvent(new KeyEvent(
                        KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                boolean simNextSuccessUp = mMediaControl.dispatchMediaButtonEvent(new KeyEvent(
                        KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
                boolean isSimSuccess = simNextSuccess && simNextSuccessUp;
                if (!isSimSuccess) {
                    MediaControllerCompat.TransportControls mTransportControls = mMediaControl.getTransportControls();
                    if (mTransportControls != null) {
                        if (musicState) {
                            mTransportControls.pause();
                        } else {
                            mTransportControls.play();
                        }
                    }
                }
            }
        }
    }

    // Players that are controlled through system media keys instead of their media session
    private boolean isUseAudioManagerKey(MusicInfo info) {
        boolean useAudioManagerKey = false;
        // Matches on the exact package name. Every other package uses the media session path.
        switch (info.getPkgName()) {
            case "com.tencent.qqmusic":
                useAudioManagerKey = true;
                break;
        }
        return useAudioManagerKey;
    }

    /**
     * Queries the active sessions anew and returns a compat controller for the first session whose
     * package equals the given one. It returns null when nothing matches or when the query throws,
     * for example while listener access is missing.
     */
    public MediaControllerCompat findMediaControl(MusicInfo audioSessionInfo) {
        try {
            List<MediaController> sessions = mediaSessionManager.getActiveSessions(mNotifyReceiveService);
            for (MediaController candidate : sessions) {
                // Wrapping the framework session token gives the same compat controller API that
                // changeMusicInfos uses.
                MediaControllerCompat mMediaControl = new MediaControllerCompat(BjcrApplication.context(),
                        MediaSessionCompat.Token.fromToken(candidate.getSessionToken()));
                if (audioSessionInfo.getPkgName().equals(mMediaControl.getPackageName())) {
                    return mMediaControl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void checkNotificationPermission() {
        String pkgName = BjcrApplication.context().getPackageName();
        // This secure setting lists the enabled listener components as one string. The check is a
        // substring match on this app's package name, and a null setting counts as not enabled.
        String flat = Settings.Secure.getString(BjcrApplication.context().getContentResolver(), "enabled_notification_listeners");
        boolean enabled = flat != null && flat.contains(pkgName);
        if (!enabled) {
            try {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActManager.getInstance().currentActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                try {
                    // When no activity handles the standard action, the settings activity is
                    // targeted directly by component with a fragment extra. A failure here is only
                    // logged.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                    intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                    ActManager.getInstance().currentActivity().startActivity(intent);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds one MusicInfo per active session, in the order the session manager returns them. It
     * returns null when there are no sessions or anything throws. A single failure discards the
     * whole list, for example getApplicationInfo throwing for a package that can't be found.
     */
    private List<MusicInfo> changeMusicInfos() {
        try {
            List<MediaController> sessions = mediaSessionManager.getActiveSessions(mNotifyReceiveService);
            if (sessions.size() > 0) {
                List<MusicInfo> musicInfos = new ArrayList<>();
                for (MediaController candidate : sessions) {
                    MediaControllerCompat mMediaControl = new MediaControllerCompat(BjcrApplication.context(),
                            MediaSessionCompat.Token.fromToken(candidate.getSessionToken()));
                    MusicInfo info = new MusicInfo();
                    String pkgName = mMediaControl.getPackageName();
                    // The app name is the application label resolved through PackageManager.
                    info.setAppName(BjcrApplication.context().getPackageManager().getApplicationInfo(pkgName, 0).loadLabel(BjcrApplication.context().getPackageManager()).toString());
                    info.setPkgName(pkgName);
                    PlaybackStateCompat playingState = mMediaControl.getPlaybackState();
                    // Only STATE_PLAYING counts as playing, so paused, buffering or a missing
                    // state all give false.
                    info.setMusicState(playingState != null && playingState.getState() == PlaybackStateCompat.STATE_PLAYING);
                    // The title defaults to empty and is replaced only by a non-empty title from
                    // the metadata description.
                    info.setTitle("");
                    MediaMetadataCompat mediaMetadata = mMediaControl.getMetadata();
                    if (mediaMetadata != null) {
                        MediaDescriptionCompat mediaDescription = mediaMetadata.getDescription();
                        if (mediaDescription != null) {
                            CharSequence title = mediaDescription.getTitle();
                            if (!TextUtils.isEmpty(title)) {
                                info.setTitle(title.toString());
                            }
                        }
                    }
                    musicInfos.add(info);
                }
                return musicInfos;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
