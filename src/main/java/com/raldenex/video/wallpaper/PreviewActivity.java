/*
 * Previews the file whose path arrives in the photoPath extra. A name with a known video extension
 * plays in a looping video view, and any other path is shown as an image. The set button then
 * hands the path and the chosen settings to VideoWallpaper. The volume and scale switches update
 * the live player through the mediaPlayer captured when the video is prepared, and the volume and
 * double-tap choices are stored in a shared preferences file. For users without the pro version
 * the double-tap setting stays locked until a rewarded ad is watched, and rewardGranted records
 * that for the wallpaper call.
 */
package com.raldenex.video.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.xappteam.parallax.wallpaper.R;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import video.wallpaper.live.service.VideoWallpaper;

import java.io.File;

public class PreviewActivity extends AppCompatActivity {

    private Context appContext;
    private VideoView videoView;
    private String photoPath;
    private MediaPlayer mediaPlayer;

    /**
     * "1" fits the whole video inside the view and "2" fills the view with cropping. These match
     * the checked and unchecked states of the scale switch.
     */
    private String scaleMode;
    /**
     * Stays true when the video metadata cannot be read, so the fitted mode is kept in that case.
     */
    private boolean isAspectOk = true;

    /**
     * Created only for non-pro users, and replaced by a fresh load after each close.
     */
    private RewardedAd rewardedAd;
    private View rewardAdButton;
    private int rewardGranted = 0; // 0 -> not granted; 1 -> granted

    /**
     * The four preference helpers share one file opened in multi-process mode. In that mode the
     * file is checked on disk on each access, so values written by another process of the app are
     * picked up.
     */
    private boolean isDoubleTapStartStopVideo() {
        SharedPreferences sharedPref = getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        return sharedPref.getBoolean("pref_double_tap_start_stop_video", false);
    }

    private boolean isAudioOn() {
        SharedPreferences sharedPref = getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        return sharedPref.getBoolean("pref_turn_on_audio", false);
    }

    private void setDoubleTapStartStopVideo(boolean set) {
        SharedPreferences sharedPref = getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("pref_double_tap_start_stop_video", set);
        editor.apply();
    }

    private void setAudioOn(boolean set) {
        SharedPreferences sharedPref = getSharedPreferences("VideoWallpaper", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("pref_turn_on_audio", set);
        editor.apply();
    }

    private void setWallpaper(String videoPath, boolean isVolumeOn, String scaleMode, int rewardGranted) {
        // reset the last finish time before setting the wallpaper
        VideoWallpaper.lastFinishTime = 0;
        VideoWallpaper.setToWallpaper(this, videoPath, isVolumeOn, scaleMode, rewardGranted);
    }

    /**
     * Shows a prompt that cannot be dismissed by tapping outside it. OK shows the rewarded ad with
     * rewardCallback if an ad exists, and Cancel only closes the dialog.
     */
    private void showRewardDialog() {
        MaterialStyledDialog.Builder builder = new MaterialStyledDialog.Builder(this);
        builder.setTitle(R.string.ad_reward);
        builder.setDescription(R.string.ad_reward_content);
        builder.setStyle(Style.HEADER_WITH_TITLE);
        builder.setHeaderColor(R.color.colorPrimary);
        builder.setPositiveText(android.R.string.ok);
        builder.withDialogAnimation(true);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

                try {
                    if (rewardedAd != null) {
                        rewardedAd.show(PreviewActivity.this, rewardCallback);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeText(android.R.string.cancel);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        });
        builder.withIconAnimation(true);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Looks the view up by id, so it also works for an image preview, where the videoView field
     * stays null. Any failure is only logged.
     */
    private void stopVideoPlayback() {
        try {
            VideoView videoView = (VideoView) findViewById(R.id.view_video);
            videoView.stopPlayback();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true for portrait or square video. The ratio is width over height at rotation 0 or
     * 180, and height over width at 90 or 270. For example, 1920x1080 at rotation 0 gives 1.78 and
     * fails, while the same size at rotation 90 gives 0.56 and passes. Any other rotation keeps
     * 0.75 and passes, missing metadata fails, and non-numeric sizes throw NumberFormatException
     * to the caller.
     */
    private boolean isAspectValid(String width, String height, String rotation) {
        if (width == null || height == null || rotation == null) return false;

        float aspectRatio = 0.75f;
        if (rotation.equals("0") || rotation.equals("180")) {
            aspectRatio = (float) Integer.parseInt(width) / Integer.parseInt(height);
        } else if (rotation.equals("90") || rotation.equals("270")) {
            aspectRatio = (float) Integer.parseInt(height) / Integer.parseInt(width);
        }
        Log.e("test", "" + aspectRatio);
        return !(aspectRatio > 1.0f);
    }

    /**
     * Runs once a reward is earned. Checking the switch fires its listener, which stores the
     * double-tap preference as on, and the reward button is then hidden.
     */
    private void enableDoubleTapSetting() {
        SwitchCompat viewSetting = findViewById(R.id.setting_doubleclick_pause);
        if (viewSetting != null) {
            viewSetting.setEnabled(true);
            viewSetting.setChecked(true);
            rewardAdButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the new ad at once while it keeps loading in the background. The reward button
     * appears only when loading succeeds; a failed load leaves the button as it was.
     */
    public RewardedAd loadRewardedAd() {
        RewardedAd _rewardedAd = new RewardedAd(PreviewActivity.this, "YOUR_REWARDED_AD_UNIT_ID");
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                rewardAdButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
            }
        };
        _rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);

        return _rewardedAd;
    }

    /**
     * Pauses the preview while the ad plays and resumes it afterwards. A shown rewarded ad cannot
     * be shown again, so a new one is loaded on close.
     */
    private RewardedAdCallback rewardCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            // Ad opened.
            if(mediaPlayer != null){
                mediaPlayer.pause();
            }
        }

        @Override
        public void onRewardedAdClosed() {
            rewardedAd = loadRewardedAd();
            if(mediaPlayer != null){
                mediaPlayer.start();
            }
        }

        @Override
        public void onUserEarnedReward(RewardItem reward) {
            Toast.makeText(PreviewActivity.this, R.string.ad_reward_got, Toast.LENGTH_LONG).show();
            // Marks the reward for this screen. Later taps on the double-tap row return early, and
            // the value is passed to the wallpaper call.
            rewardGranted = 1;
            enableDoubleTapSetting();
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            // Ad failed to display.
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        appContext = this;

        // Pro users get no rewarded ad here, so rewardedAd stays null for them.
        if (!ProVersionActivity.isProVersion(this)) {
            rewardGranted = 0;
            rewardedAd = loadRewardedAd();
        }

        final TextView tvVideoSuggest = (TextView) findViewById(R.id.tv_video_suggestion);
        // Starts in the fitted mode. A video that fails the aspect check switches to "2" below.
        scaleMode = "1";

        // retrieve photo path from intent extras
        Intent intent = getIntent();
        if (intent != null) {
            photoPath = intent.getStringExtra("photoPath");
            // Only these extensions, in all-lower or all-upper case, count as video. Any other
            // path, including a mixed-case one such as .Mp4, is shown as an image.
            if (photoPath.endsWith(".mp4") || photoPath.endsWith(".MP4")
                    || photoPath.endsWith(".avi") || photoPath.endsWith(".AVI")
                    || photoPath.endsWith(".flv") || photoPath.endsWith(".FLV")
                    || photoPath.endsWith(".3gp") || photoPath.endsWith(".3GP")) {

                try {

                    // Reads size and rotation to choose the default scale mode. A failure here is
                    // logged and the defaults are kept.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(appContext, Uri.parse(photoPath));
                    String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    retriever.release();

                    isAspectOk = isAspectValid(width, height, rotation);

                    if (!isAspectOk) {
                        tvVideoSuggest.setVisibility(View.VISIBLE);
                        // Set here as well as by the scale switch below, because unchecking a
                        // switch that is already unchecked fires no listener.
                        scaleMode = "2";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // show video
                videoView = (VideoView) findViewById(R.id.view_video);
                videoView.setVisibility(View.VISIBLE);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer = mp;
                        // the player starts at full volume, so the volume switch's state is applied to it
                        float volume = ((SwitchCompat) findViewById(R.id.setting_volume)).isChecked() ? 1f : 0f;
                        mp.setVolume(volume, volume);
                        videoView.start();
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so the view shows no error
                        // dialog; the view is turned black instead.
                        videoView.stopPlayback();
                        videoView.setBackgroundColor(appContext.getResources().getColor(R.color.black));
                        return true;
                    }
                });
                videoView.setVideoURI(Uri.fromFile(new File(photoPath)));
                // The first completion restarts playback and turns looping on, so later ends loop
                // without reaching this callback.
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // loop
                        mp.start();
                        mp.setLooping(true);
                    }
                });
            } else {
                // show image
                ImageView imageView = (ImageView) findViewById(R.id.view_image);
                imageView.setVisibility(View.VISIBLE);
                Uri uri = Uri.fromFile(new File(photoPath));
                imageView.setImageURI(uri);
            }
        } else photoPath = null;

        // wallpaper volume setting
        final SwitchCompat viewVolume = (SwitchCompat) findViewById(R.id.setting_volume);
        // The preference is written only while a player exists. Toggling before the video is
        // prepared, or while an image is shown, changes only the switch.
        viewVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    if (mediaPlayer != null) {
                        if (isChecked) {
                            mediaPlayer.setVolume(1f, 1f);
                            setAudioOn(true);
                        } else {
                            mediaPlayer.setVolume(0f, 0f);
                            // store audio off
                            setAudioOn(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Restores the saved state after the listener is attached. mediaPlayer is still null at
        // this point, so nothing is written back.
        viewVolume.setChecked(isAudioOn());

        // wallpaper scale mode setting
        final SwitchCompat viewScale = (SwitchCompat) findViewById(R.id.setting_scale);
        viewScale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    // the wallpaper's mode follows the switch even before the player is ready
                    scaleMode = isChecked ? "1" : "2";
                    if (mediaPlayer != null) {
                        if (isChecked) {
                            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                        } else {
                            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Unchecking fires the listener, which sets scaleMode to "2"; no player exists yet to
        // update.
        if (!isAspectOk) viewScale.setChecked(false);

        final SwitchCompat viewDoubleTapSetting = (SwitchCompat) findViewById(R.id.setting_doubleclick_pause);
        viewDoubleTapSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                setDoubleTapStartStopVideo(isChecked);
            }
        });
        viewDoubleTapSetting.setChecked(isDoubleTapStartStopVideo());

        findViewById(R.id.setting_doubleclick_pause_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing if reward granted
                if (rewardGranted > 0) return;

                // rewardedAd is read only inside the non-pro branch, where onCreate created it. A
                // loaded ad is offered through the dialog; otherwise the user is sent to the pro
                // version screen.
                if (!ProVersionActivity.isProVersion(PreviewActivity.this)) {
                    // try to show rewarded ad
                    if (rewardedAd.isLoaded()) {

                        showRewardDialog();
                    } else
                        startActivity(new Intent(PreviewActivity.this, ProVersionActivity.class));


                }
            }
        });

        // The load started at the top of onCreate reports back later and shows this button through
        // the field set here.
        rewardAdButton = findViewById(R.id.reward_ad_btn);
        rewardAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardDialog();
            }
        });

        // Set wallpaper button
        Button buttonSetWallpaper = (Button) findViewById(R.id.button_set_wallpaper);
        buttonSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // set wallpaper
                if (photoPath != null) {
                    // Uses the current state of the volume switch and passes rewardGranted along.
                    // The double-tap choice is stored again before the screen closes. Without a
                    // path, the button does nothing.
                    setWallpaper(photoPath, viewVolume.isChecked(), scaleMode, rewardGranted);
                    setDoubleTapStartStopVideo(viewDoubleTapSetting.isChecked());
                    PreviewActivity.this.finish();
                }
            }
        });

        // back icon button
        ImageButton buttonBack = (ImageButton) findViewById(R.id.btn_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewActivity.this.finish();
            }
        });

        // Non-pro users see the shared interstitial, and the double-tap switch is disabled and
        // unchecked for them. Unchecking fires the listener, so a stored true is reset each time
        // the screen opens. For example, a saved true is restored above, then turned off and saved
        // as false here.
        if (!ProVersionActivity.isProVersion(this)) {
            MainActivity.showInterstitialAd(this);
            viewDoubleTapSetting.setEnabled(false);
            viewDoubleTapSetting.setChecked(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVideoPlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The URI is set again on every resume, so playback restarts from the beginning. Any error
        // is ignored. An image preview has no video view to resume.
        if (photoPath != null && videoView != null) {
            VideoView videoView = (VideoView) findViewById(R.id.view_video);
            videoView.setVisibility(View.VISIBLE);

            try {
                videoView.setVideoURI(Uri.fromFile(new File(photoPath)));

                videoView.start();
            } catch (Exception e) {

            }
        }
    }

}
