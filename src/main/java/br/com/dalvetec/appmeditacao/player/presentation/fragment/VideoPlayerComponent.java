/*
 * Hosts an ExoPlayer video view and a close button inside an inflated FrameLayout. init builds a
 * SimpleExoPlayer with adaptive track selection, attaches it to the view, and registers this
 * component for player events. setPlayer then prepares a media source from a path or URI, while
 * play and pause only flip playWhenReady. The duration is cached each time the player becomes
 * ready and is reported to Listener when playback ends. The close button stops and releases the
 * player and reports the position reached to the separate VideoPlayerComponentListener, and hide
 * fades and slides the root away, hiding it when the animation ends.
 */
package br.com.dalvetec.appmeditacao.player.presentation.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import br.com.dalvetec.appmeditacao.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

public class VideoPlayerComponent extends FrameLayout implements ExoPlayer.EventListener {

    /**
     * Slide distance in pixels for hide; ANIMATION_DURATION gives the fade and the slide the same
     * length in milliseconds.
     */
    private static final int Y_AXIS_OFFSET = 75;
    private static final int ANIMATION_DURATION = 250;

    @BindView(R.id.fragment_player_video_player)
    SimpleExoPlayerView simpleExoPlayerView;

    @BindView(R.id.component_video_player_close_button)
    ImageView closeButton;

    private View root;
    private SimpleExoPlayer videoPlayer;
    private Listener listener;
    /**
     * Set in onPlayerStateChanged when the player reaches STATE_READY; it stays 0 until then, so
     * getDuration returns 0 before the media is ready.
     */
    private long duration;
    /**
     * Kept apart from listener: this one hears about closes, the other about completions.
     */
    private VideoPlayerComponentListener videoPlayerComponentListener;

    public VideoPlayerComponent(Context context) {
        super(context);
        init();
    }

    public void init() {
        root = LayoutInflater.from(getContext()).inflate(R.layout.component_video_player, this, true);
        // Binding must come before initPlayerView, which uses simpleExoPlayerView.
        ButterKnife.bind(root);
        initExoPlayer();
        initPlayerView();
        setupCloseButton();
    }

    private void initExoPlayer() {
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The bandwidth meter feeds the adaptive selection, so video tracks are chosen from
        // measured throughput.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        videoPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);
    }

    private void initPlayerView() {
        simpleExoPlayerView.setPlayer(videoPlayer);
        videoPlayer.addListener(this);
    }

    public void setPlayer(String videoPath) {
        MediaSource media = getDatasource(videoPath);
        // prepare starts loading in the background; playback begins only once play sets
        // playWhenReady, and the duration becomes known at STATE_READY.
        videoPlayer.prepare(media);
    }

    private MediaSource getDatasource(String videoPath) {
        // The user agent string is built from the app name; the null argument attaches no transfer
        // listener to the data sources.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getResources().getString(R.string.app_name)), null);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The default extractors detect the container format from the loaded data; the null
        // handler and listener mean no load events are delivered.
        return new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);
    }

    public void hide() {
        // The video surface disappears at once, so only the rest of the root, such as the close
        // button, is seen fading and sliding.
        simpleExoPlayerView.setVisibility(View.GONE);
        AlphaAnimation alphaAnimation = setFadeOutAnimation();
        TranslateAnimation translateAnimation = setTranslateAnimation();
        // Passing true makes the fade and the slide share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new MyAnimationListener());
        root.startAnimation(animationSet);
    }

    private AlphaAnimation setFadeOutAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(ANIMATION_DURATION);
        return alphaAnimation;
    }

    private TranslateAnimation setTranslateAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, Y_AXIS_OFFSET);
        translateAnimation.setDuration(ANIMATION_DURATION);
        return translateAnimation;
    }

    public void play() {
        // setPlayWhenReady only records intent: playback starts as soon as the player is ready,
        // and the same flag set to false pauses it.
        videoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        videoPlayer.setPlayWhenReady(false);
    }

    public long getDuration() {
        return duration;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read before stop and release; when it is rounded, the long
                // widens to float and Math.round returns the int the listener takes, so 90000 ms
                // arrives as 90000.
                long currentPosition = videoPlayer.getCurrentPosition();
                videoPlayer.stop();
                release();

                if(videoPlayerComponentListener != null) {
                    videoPlayerComponentListener.onVideoClose(Math.round(currentPosition));
                }
            }
        });
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == ExoPlayer.STATE_READY) {
            // Refreshed on every entry into STATE_READY, for example after buffering, so the
            // cached value follows the player.
            duration = videoPlayer.getDuration();
        } else if(playbackState == ExoPlayer.STATE_ENDED) {
            // Reports the cached value, so the listener gets 0 if the player never reached
            // STATE_READY.
            if(listener != null)
                listener.onVideoCompletion(Math.round(duration));
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    public void release() {
        videoPlayer.release();
    }

    interface Listener {
        void onVideoCompletion(int duration);
    }

    private class MyAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A view animation does not change real visibility, so the root is hidden here to keep
            // it from reappearing at full opacity in its original place.
            root.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public void setVideoPlayerComponentListener(VideoPlayerComponentListener videoPlayerComponentListener) {
        this.videoPlayerComponentListener = videoPlayerComponentListener;
    }

    /**
     * Public, unlike Listener, so callers outside the package can register for close events.
     */
    public interface VideoPlayerComponentListener {
        void onVideoClose(int currentPosition);
    }
}
