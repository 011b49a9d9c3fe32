/*
 * Records MP3 voice notes and plays them back. One recorder, one player and the image view showing
 * playback live in static fields shared by all callers. startRecorder stops any playback, then
 * records to a path, and stopRecorder ends the recording. deleteRecorder removes the file at the
 * last recorded or played path. playVoice replaces any earlier player, shows an animation while
 * playing and a still icon on completion. stopVoice tears down the player and restores the icon.
 */
package com.dravanix.widget.internalrepair;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ImageView;

import com.buihha.audiorecorder.Mp3Recorder;
import com.dravanix.paiche.App;
import com.dravanix.paiche.R;
import com.dravanix.util.UIUtil;

import java.io.File;
import java.io.IOException;

public class RecordUtil {

public static Mp3Recorder mRecorder;

    public static MediaPlayer mPlayer;

    /**
     * Last path recorded or played. Both startRecorder and playVoice overwrite it, so
     * deleteRecorder removes whichever file came last.
     */
    public static String voicename;
    /**
     * View currently showing playback, reset to the still icon when playback is replaced or
     * stopped.
     */
    private static ImageView img_voice;

    // 开始录音
    public static void startRecorder(String voiceName) {
        // Recording needs mounted external storage; otherwise only a toast is shown.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            stopVoice();
            voicename = voiceName;
            try {
                mRecorder = new Mp3Recorder();
                mRecorder.setOutputFile(voicename);
                mRecorder.startRecording();


            } catch (IOException e) {
                // Cleared on failure so a later stopRecorder does nothing.
                mRecorder = null;
                UIUtil.doToast("录音不成功");
            }
        } else {
            UIUtil.doToast("没有内存卡");
        }
    }

    // 删除录音
    public static void deleteRecorder() {

        if (voicename != null) {
            File file = new File(voicename);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    // 停止录音
    public static void stopRecorder() {
        if (mRecorder != null) {
            try {
                mRecorder.stopRecording();
                // The recorder is cleared on success and on failure, so each instance is stopped
                // at most once.
                mRecorder = null;
            } catch (IOException e) {
                mRecorder = null;
                UIUtil.doToast("录音不成功");
            }
        }
    }

    // 播放录音 语音文件地址 播放结束后复原图片播放图标
    public static void playVoice(final String path, final ImageView imageView) {
        final AnimationDrawable frameAnim = (AnimationDrawable) App
                .getInstance()
                .getApplicationContext()
                .getResources()
                .getDrawable(R.drawable.animation_player_imgframg);// 动画
        // A view that showed earlier playback gets the still icon back before this view takes
        // over.
        if (img_voice != null) {
            frameAnim.stop();
            img_voice
                    .setImageDrawable(App.getInstance().getApplicationContext()
                            .getResources()
                            .getDrawable(R.drawable.voice_four));
        }
        voicename = path;
        img_voice = imageView;

        // The earlier player is stopped and released, so only one player exists at a time.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restores the icon only if the animation is still running when playback ends.
                if (frameAnim != null && frameAnim.isRunning()) {
                    frameAnim.stop();
                    imageView.setImageDrawable(App.getInstance()
                            .getApplicationContext().getResources()
                            .getDrawable(R.drawable.voice_four));
                }
            }
        });

        try {
            mPlayer.setDataSource(voicename);
            // 同步准备后直接播放
            mPlayer.prepare();
            mPlayer.start();

            // The view switches to the animation only once playback has actually started.
            if (mPlayer != null && mPlayer.isPlaying()) {
                imageView.setImageDrawable(frameAnim);
                imageView.setImageDrawable(frameAnim);
                if (frameAnim != null && !frameAnim.isRunning()) {
                    frameAnim.start();
                    imageView.setImageDrawable(frameAnim);
                }
            }

        } catch (Exception e) {
            // Any failure, such as an unreadable path, is printed and toasted, and the new player
            // stays in mPlayer.
            e.printStackTrace();
            UIUtil.doToast("播放不成功");
        }
    }

    // 停止播放录音
    public static void stopVoice() {
        if (mPlayer != null) {
            AnimationDrawable frameAnim = (AnimationDrawable) App
                    .getInstance()
                    .getApplicationContext()
                    .getResources()
                    .getDrawable(R.drawable.animation_player_imgframg);
            frameAnim.stop();
            if (img_voice != null) {
                img_voice.setImageDrawable(App.getInstance()
                        .getApplicationContext().getResources()
                        .getDrawable(R.drawable.voice_four));
            }
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            mPlayer.stop();
            mPlayer.release();
            // Cleared so later calls see no active player.
            mPlayer = null;
        }
    }

    /**
     * Pauses without releasing, so playVoice or stopVoice can still reach the player.
     */
    public static void pauseVoice() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

}
