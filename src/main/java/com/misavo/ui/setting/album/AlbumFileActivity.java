/*
 * Shows one saved album file. A picture is loaded into an image view, and an .mp4 video is sized
 * from its metadata and played in a VideoView with a seek bar and elapsed and total time labels.
 * startActivity packs the extras, getIntentExtras reads them, and then initEventAndData builds the
 * screen. For video, initVideoView must run before initTime because it fills strDuration, and the
 * setTimeRun task then polls the player every 500 ms until onDestroy removes it. The seek bar
 * listener, the play button, the completion listener and the polling task all share isSeekBarTouch
 * and isFinish.
 */
package com.misavo.ui.setting.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.misavo.R;
import com.misavo.common.FileType;
import com.misavo.ui.base.BaseActivity;
import com.misavo.utils.DialogUtil;
import com.misavo.utils.SaveUtils;
import com.misavo.utils.ScreenUtil;
import com.misavo.utils.Utils;

import java.io.File;

public class AlbumFileActivity extends BaseActivity {


    String filePath;
    String deviceName;
    String dateStr;
    int fileType;

    /**
     * True while the user drags the seek bar. During a drag the polling task stops writing
     * progress, and the time label shows the drag target instead.
     */
    boolean isSeekBarTouch;
    Handler mHandler;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    @BindView(R.id.ll_bottom)
    View mLlBottom;
    @BindView(R.id.iv_fullscreen)
    ImageButton mIvFullscreen;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.rl_video)
    RelativeLayout mRlVideo;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.iv_download)
    ImageView mIvDownload;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    /**
     * Opens the screen for a result with request code 0. fileType selects picture or video
     * handling.
     */
    public static void startActivity(Activity context, String filePath, String deviceName, String dateStr, int fileType) {
        Intent intent = new Intent(context, AlbumFileActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("DEVICE_NAME", deviceName);
        intent.putExtra("DATE_STR", dateStr);
        intent.putExtra("EXTRA_FILE_TYPE", fileType);
        context.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_albumfile;
    }

    @Override
    protected void getIntentExtras(Intent intent) {

        filePath = intent.getStringExtra("FILE_PATH");
        deviceName = intent.getStringExtra("DEVICE_NAME");
        dateStr = intent.getStringExtra("DATE_STR");
        // Without the type extra, the file is handled as a video.
        fileType = intent.getIntExtra("EXTRA_FILE_TYPE", FileType.VIDEO);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setTitles(dateStr);

        mHandler = new Handler();
        mRightText.setText(getString(R.string.detail));
        mRightText.setVisibility(View.VISIBLE);

        findViewById(R.id.ibtn_right).setVisibility(View.GONE);
        File file = new File(filePath);
        // Pictures skip all video setup and the tap-to-toggle listener. The image is not taken
        // from Glide's memory cache.
        if (fileType == FileType.PIC) {
            mIvPhoto.setVisibility(View.VISIBLE);
            mRlVideo.setVisibility(View.GONE);
            Glide.with(this)
                    .load(file)
                    .error(R.mipmap.pic_living_room_1)
                    .skipMemoryCache(true)
                    .into(mIvPhoto);
            return;
        }
        // Any type other than picture or video leaves the screen without content.
        if (fileType != FileType.VIDEO)
            return;

        // 播放视频
        if (!TextUtils.isEmpty(filePath) && filePath.endsWith(".mp4")) {
            mIvPhoto.setVisibility(View.GONE);
            mRlVideo.setVisibility(View.VISIBLE);

            initVideoView();
            initTime();
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mIvPlay.setImageResource(R.mipmap.icon_play_cloud_storage);
                    isFinish = true;
                }
            });
            mVideoView.setVideoPath(filePath);

            // Playback starts at once, so the button shows the pause icon and the first poll runs
            // 500 ms later.
            mVideoView.seekTo(0);
            mVideoView.requestFocus();
            mVideoView.start();
            mIvPlay.setImageResource(R.mipmap.icon_stop_cloud_storage);
            mHandler.postDelayed(setTimeRun, 500);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                          @Override
                          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                              if (isSeekBarTouch) {
                                  // Progress runs from 0 to 100 percent. For example, totalTime
                                  // 200 s at progress 25 gives 50 s, shown as 00:50.
                                  int curTime = (progress * totalTime) / 100;
                                  mTvCurrentTime.setText(String.format("%02d:%02d", curTime / 60, curTime % 60));

                              }
                          }

                          @Override
                          public void onStartTrackingTouch(SeekBar seekBar) {
                              isSeekBarTouch = true;
                          }

                          @Override
                          public void onStopTrackingTouch(SeekBar seekBar) {
                              // Converted to milliseconds for seekTo. If the video had already
                              // ended, the seek also restarts playback and clears isFinish.
                              // isSeekBarTouch is cleared last so polling can resume.
                              int curTime = (seekBar.getProgress() * totalTime) / 100;
                              curTime *= 1000;
                              if (isFinish) {
                                  mIvPlay.setImageResource(R.mipmap.icon_stop_cloud_storage);
                                  mVideoView.seekTo(curTime);
                                  mVideoView.start();
                                  isFinish = false;
                              } else
                                  mVideoView.seekTo(curTime);
                              isSeekBarTouch = false;

                          }
                      }
            );

        }
        // Reached for any video-type file. Tapping the video area shows or hides the bottom
        // control bar.
        findViewById(R.id.rl_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlBottom.setVisibility(mLlBottom.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            }
        });

    }

    protected final float SCREEN_RATIO = 4f / 6f;
    String strDuration;

    /**
     * Also called when returning to portrait, to work out the video area size again.
     */
    public void initVideoView() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            strDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String strVideoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String strVideoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            int screenWidth = ScreenUtil.getScreenWidth(this);
            ScreenUtil.getScreenHeight(this);
            float videoWidth = Float.parseFloat(strVideoWidth);
            // Keeps the aspect ratio at full screen width. For example, a 1920x1080 video on a
            // screen 1080 px wide gives 1080 * (1080 / 1920) = 607.5, cut to 607 px high.
            float videoHeight = Float.parseFloat(strVideoHeight) * (screenWidth / videoWidth);
            // 按屏幕宽度等比缩放视频区域
            ViewGroup.LayoutParams params = mRlVideo.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) videoHeight;
            mRlVideo.setLayoutParams(params);
        } catch (Exception ex) {

            ex.printStackTrace();
            // If the metadata cannot be read, a play-failure toast is shown.
            showToast(getString(R.string.play_fail));
        } finally {
            try {
                // Runs on every path, and an error from release is only logged.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    int totalTime = 0;
    int currentTime = 0;

    public void initTime() {
        if (strDuration != null) {
            // Duration is in milliseconds. For example, 125300 becomes 125 s, shown as 02:05. If
            // strDuration is null, totalTime stays 0.
            int mi = Integer.parseInt(strDuration) / 1000;
            totalTime = mi;
            mTvTotalTime.setText(String.format("%02d:%02d", mi / 60, mi % 60));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen leaves the foreground and switches the button to the play icon,
        // so a tap resumes playback.
        mVideoView.pause();
        mIvPlay.setImageResource(R.mipmap.icon_play_cloud_storage);

    }

    /**
     * Set by the completion listener. While it is set, the play button and seek bar restart
     * playback, and the polling task shows the full duration.
     */
    boolean isFinish = false;

    @OnClick({R.id.iv_delete, R.id.iv_download, R.id.right_text, R.id.iv_fullscreen, R.id.iv_play})
    public void onClick(View v) {
        boolean result = true;
        switch (v.getId()) {
            //将图片或视频移动到相册
            case R.id.iv_download: {
                if (fileType == FileType.PIC) {
                    // Saves the file to the system album through SaveUtils, picking the picture or
                    // video method by fileType, and a toast reports the outcome.
                    result = SaveUtils.saveImgFileToAlbum(this, filePath);
                    showToast(getResources().getString(result ? R.string.move_to_gallery : R.string.save_failed));
                } else {
                    result = SaveUtils.saveVideoToAlbum(this, filePath);
                    showToast(getResources().getString(result ? R.string.move_to_gallery : R.string.save_failed));
                }

                break;
            }
            case R.id.iv_fullscreen:
                // Only requests the other orientation. The layout itself changes in
                // onConfigurationChanged.
                int oritation = getResources().getConfiguration().orientation;
                //切换成竖屏
                if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                //切换为横屏
                else if (oritation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            //  录像文件详细界面
            case R.id.right_text:
                FileDetailActivity.startActivity(this, deviceName, dateStr, filePath);
                break;
            case R.id.iv_play:
                // Toggles between playing and paused, and the icon always shows the action the
                // next tap will take.
                if (mVideoView.isPlaying()) {
                    mIvPlay.setImageResource(R.mipmap.icon_play_cloud_storage);
                    mVideoView.pause();
                } else {
                    mIvPlay.setImageResource(R.mipmap.icon_stop_cloud_storage);
                    // After the video has ended, it rewinds to 0 and resets the label before
                    // starting again.
                    if (isFinish) {
                        mTvCurrentTime.setText(String.format("%02d:%02d", 0, 0));
                        mVideoView.seekTo(0);
                        isFinish = false;
                    }
                    mVideoView.start();
                }

                break;
            case R.id.iv_delete:
                showDeleteDialog();
                break;

            default:
                break;
        }


    }


    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait, and only in portrait does it leave the
        // screen.
        int oritation = getResources().getConfiguration().orientation;
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else
            super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 切换成全屏
            showPortraitOrFullScreenView(false);
            // The fullscreen button's selected state follows landscape mode.
            mIvFullscreen.setSelected(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            showPortraitOrFullScreenView(true);
            mIvFullscreen.setSelected(false);
        }
    }

    /**
     * 竖屏还是全屏
     *
     * @param isPortrait
     */
    protected void showPortraitOrFullScreenView(boolean isPortrait) {


        if (isPortrait) {
            Utils.full(this, false);
            Utils.showNavigationBar(this, true);
            Utils.getRealSize(this);
            if (mRlVideo == null) {
                return;
            }
            // A video has its size worked out again from metadata, while a picture returns to full
            // width with its content's height.
            if (fileType == FileType.VIDEO) {

                initVideoView();


            } else {
                ViewGroup.LayoutParams layoutParams = mIvPhoto.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mToolBar.setVisibility(View.VISIBLE);
            mLlButton.setVisibility(View.VISIBLE);
        } else {
            Utils.full(this, true);
            Utils.showNavigationBar(this, false);

            if (mRlVideo == null) {
                return;
            }
            // In full screen the video or picture is set to fill its parent, and the toolbar and
            // button bar are hidden.
            if (fileType == FileType.VIDEO) {
                ViewGroup.LayoutParams layoutParams = mRlVideo.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                ViewGroup.LayoutParams layoutParams = mIvPhoto.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            mToolBar.setVisibility(View.GONE);
            mLlButton.setVisibility(View.GONE);

        }
    }

    public void showDeleteDialog() {
        //显示对话框
        DialogUtil.showDialog(this,
                getString(fileType == FileType.PIC ? R.string.delete_pic : R.string.delete_video), "",
                getString(R.string.think_about_it),
                getString(R.string.delete),
                new DialogUtil.DialogListener() {
                    @Override
                    public void onPositive(Dialog dialog) {
                        dialog.dismiss();
                        // Deletes the file if it exists, reports RESULT_OK to the launching
                        // activity and closes.
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        setResult(RESULT_OK);
                        finish();


                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                },
                false,
                true);
    }

    Runnable setTimeRun = new Runnable() {

        public void run() {
            try {
                // Skipped while dragging, so the drag-preview label is not overwritten.
                if (!isSeekBarTouch) {
                    if (mVideoView.isPlaying()) {
                        int pos = mVideoView.getCurrentPosition();
                        currentTime = pos / 1000;
                        // For example, 30500 ms with totalTime 120 gives 30 s and 25%. Above 100%
                        // the bar is clamped and the label left as it was. With totalTime 0 the
                        // division throws, the catch logs it and the task is not posted again.
                        int percent = currentTime * 100 / totalTime;
                        if (percent <= 100) {
                            mTvCurrentTime.setText(String.format("%02d:%02d", currentTime / 60, currentTime % 60));
                        } else
                            percent = 100;

                        mSeekBar.setProgress(percent);
                    } else {
                        // Once playback has completed, it shows the full duration and a full bar.
                        if (isFinish) {
                            mTvCurrentTime.setText(String.format("%02d:%02d", totalTime / 60, totalTime % 60));
                            mSeekBar.setProgress(100);
                        }
                    }
                }
                // Posts itself again, so the loop keeps running until onDestroy removes it.
                mHandler.postDelayed(setTimeRun, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending poll so the loop stops with the screen.
        mHandler.removeCallbacks(setTimeRun);
    }


}
