/*
 * Adapts a Media3 ExoPlayer to IPlayer and reports its events back to one IPlayerListener. Most
 * control calls run errorPrepare first, which re-prepares a player sitting in an error state so
 * the command can take effect. Chapter lists load as one concatenated source, so player item
 * indices match list positions. onEvents, onPlaybackStateChanged, onPositionDiscontinuity and
 * onPlayerError translate player events into button, progress, speed-list, loading, chapter-change
 * and error calls; the remaining callbacks only log or call the default.
 */
package com.selmero.reader.media.play.exo

import android.content.Context
import android.util.Pair
import android.view.Surface
import android.view.SurfaceHolder

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.ConcatenatingMediaSource

import com.selmero.reader.media.play.exo.help.MediaSourceHelp
import com.selmero.reader.media.play.listener.IPlayer
import com.selmero.reader.media.play.listener.IPlayerListener
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.util.Logger

@UnstableApi
class ExoPlay(val context: Context) : Player.Listener,IPlayer {

    /**
     * A failed player stays idle with playerError set until prepare is called again, so commands
     * issued after an error first re-prepare it; with no error this does nothing.
     */
    private fun errorPrepare() {
        if (mPlayer.playerError!=null){
            prepare()
        }
    }

    /**
     * Buffering with playWhenReady set still counts as playing, so the pause button stays shown
     * while loading; ended or idle shows play.
     */
    private fun shouldShowPauseButton(): Boolean {
        return (mPlayer.playbackState != Player.STATE_ENDED
                && mPlayer.playbackState != Player.STATE_IDLE
                && mPlayer.playWhenReady)
    }

    /**
     * One listener slot; setIPlayerListener replaces any earlier one, and events before it is set
     * are dropped.
     */
    private var iListener: IPlayerListener? = null
    private val mPlayer: ExoPlayer = ExoPlayer.Builder(context).build()

    /**
     * Property initialisers and init blocks run in declaration order, so mPlayer already exists
     * when this registers for its events.
     */
    init {
        mPlayer.addListener(this)
    }

    /**
     * Maps a PlaybackException to (error code, user-facing text): decoder initialisation failures
     * are told apart by whether codec info exists, then by query failure or secure-decoder need;
     * other errors get network-failure, timeout or generic text by error code.
     */
    private val errorMessage = ErrorMessageProvider<PlaybackException> { e ->
        val errorString:String
        val cause = e?.cause
        if (cause is MediaCodecRenderer.DecoderInitializationException) {
            // Special case for decoder initialization failures.
            val decoderInitializationException = cause
            errorString = if (decoderInitializationException.codecInfo == null) {
                if (decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException) {
                    "无法查询设备解码器"
                } else if (decoderInitializationException.secureDecoderRequired) {
                    "此设备不提供安全解码器" + decoderInitializationException.mimeType
                } else {
                    "此设备不提供解码器" + decoderInitializationException.mimeType
                }
            } else {
                "无法实例化解码器" + decoderInitializationException.codecInfo!!.name
            }
        } else {
            errorString = if(e!!.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED){
                "网络连接失败"
            }else if(e.errorCode == PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT){
                "连接超时，检查网络！"
            }else{
                "播放失败"
            }
        }
        Pair.create(e!!.errorCode, errorString)
    }

    override fun bindPlayerView(playerView: RealPlayerView) {
        // Gives the view the ExoPlayer itself, not this wrapper.
        playerView.player = mPlayer
    }

    override fun currentMediaItemIndex(): Int {
        return mPlayer.currentMediaItemIndex
    }

    override fun getBufferedDuration(): Long {
        return mPlayer.bufferedPosition
    }

    override fun getBufferedPercentage(): Int {
        return mPlayer.bufferedPercentage
    }

    override fun getCurrentDuration(): Long {
        return mPlayer.currentPosition
    }

    override fun getDuration(): Long {
        // C.TIME_UNSET, reported while the length is unknown, becomes -1, which
        // PlayManager.getDuration replaces with the chapter's own duration.
        return if (mPlayer.duration == C.TIME_UNSET) -1L else mPlayer.duration
    }

    override fun getSpeed(): Float {
        return mPlayer.playbackParameters.speed
    }

    override fun isLoading(): Boolean {
        return mPlayer.isLoading
    }

    override fun isPlaying(): Boolean {
        return mPlayer.isPlaying
    }

    override fun mediaItemCount(): Int {
        return mPlayer.mediaItemCount
    }

    override fun next() {
        // At the end of the list, as the player's repeat mode defines it, this is a no-op and
        // skips the error re-prepare as well.
        if (mPlayer.hasNextMediaItem()) {
            errorPrepare()
            mPlayer.seekToNextMediaItem()
        }
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        super.onAudioAttributesChanged(audioAttributes)
        Logger.I("ExoPlayer","onAudioAttributesChanged=$audioAttributes")
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        super.onAudioSessionIdChanged(audioSessionId)
        Logger.I("ExoPlayer","onAudioSessionIdChanged=$audioSessionId")
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        super.onAvailableCommandsChanged(availableCommands)
        Logger.I("ExoPlayer","onAvailableCommandsChanged=$availableCommands")
    }

    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        super.onDeviceInfoChanged(deviceInfo)
        Logger.I("ExoPlayer","onDeviceInfoChanged=$deviceInfo")
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        super.onDeviceVolumeChanged(volume, muted)
        Logger.I("ExoPlayer","onDeviceVolumeChanged=$volume,$muted")
    }

    /**
     * Events arrive batched after each change: play-when-ready or state changes refresh the
     * button, those plus isPlaying changes restart the progress tick, and speed changes refresh
     * the speed list.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_PLAYBACK_STATE_CHANGED
            )
        ) {
            iListener?.updatePlayPauseButton(shouldShowPauseButton())
        }
        if (events.containsAny(
                Player.EVENT_PLAYBACK_STATE_CHANGED,
                Player.EVENT_PLAY_WHEN_READY_CHANGED,
                Player.EVENT_IS_PLAYING_CHANGED
            )
        ) {
            iListener?.updateProgress(0L,0L)
        }
        if (events.contains(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) {
            iListener?.updatePlaybackSpeedList()
        }
        Logger.I("ExoPlayer","onEvents=start-------------------------------")
        for (i in 0 until events.size()){
            Logger.I("ExoPlayer","onEvents=${events[i]}")
        }
        Logger.I("ExoPlayer","onEvents=end--------------------------------------")
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // Only logs; loading is reported from onPlaybackStateChanged instead, where only
        // STATE_BUFFERING counts as loading.
        Logger.I("ExoPlayer","onIsLoadingChanged=$isLoading")
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        Logger.I("ExoPlayer","onIsPlayingChanged=$isPlaying")
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs)
        Logger.I("ExoPlayer","onMaxSeekToPreviousPositionChanged=$maxSeekToPreviousPositionMs")
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        Logger.I("ExoPlayer","onMediaItemTransition=$mediaItem,$reason")
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
    }

    override fun onMetadata(metadata: Metadata) {
        super.onMetadata(metadata)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        Logger.I("ExoPlayer","onPlayWhenReadyChanged=$playWhenReady，$reason")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)
        Logger.I("ExoPlayer","onPlaybackParametersChanged=$playbackParameters")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // STATE_ENDED and unknown states leave the loading flag as last reported.
        when (playbackState) {
            Player.STATE_IDLE -> {
                iListener?.onIsLoadingChanged(false)
                Logger.I("ExoPlayer","播放状态:  STATE_IDLE")
            }
            Player.STATE_BUFFERING -> {
                Logger.I("ExoPlayer","播放状态:  STATE_BUFFERING")
                iListener?.onIsLoadingChanged(true)
            }
            Player.STATE_READY -> {
                iListener?.onIsLoadingChanged(false)
                Logger.I("ExoPlayer","播放状态:  STATE_READY")
            }
            Player.STATE_ENDED -> {
                Logger.I("ExoPlayer","播放状态:  STATE_ENDED")
            }
            else ->{
                Logger.I("ExoPlayer","播放状态:  NO_STATE")
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
        Logger.I("ExoPlayer","onPlaybackSuppressionReasonChanged=$playbackSuppressionReason")
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The mapped pair goes to PlayManager, which fans it out to its player listeners.
        iListener?.playerError(errorMessage.getErrorMessage(error))
        Logger.I("ExoPlayer","onPlayerError=${error.errorCode},${error.errorCodeName},${error.message}")
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        Logger.I("ExoPlayer","onPlayerErrorChanged=$error")
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onPlaylistMetadataChanged(mediaMetadata)
    }

    override fun onPositionDiscontinuity(reason: Int) {
        super<Player.Listener>.onPositionDiscontinuity(reason)
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        Logger.I("ExoPlayer","onRenderedFirstFrame")
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        super.onRepeatModeChanged(repeatMode)
        Logger.I("ExoPlayer","onRepeatModeChanged=$repeatMode")
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        super.onSeekBackIncrementChanged(seekBackIncrementMs)
        Logger.I("ExoPlayer","onSeekBackIncrementChanged=$seekBackIncrementMs")
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        super.onSeekForwardIncrementChanged(seekForwardIncrementMs)
        Logger.I("ExoPlayer","onSeekForwardIncrementChanged=$seekForwardIncrementMs")
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled)
        Logger.I("ExoPlayer","onShuffleModeEnabledChanged=$shuffleModeEnabled")
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        super.onSkipSilenceEnabledChanged(skipSilenceEnabled)
        Logger.I("ExoPlayer","onSkipSilenceEnabledChanged=$skipSilenceEnabled")
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
        Logger.I("ExoPlayer","onSurfaceSizeChanged=$width,$height")
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)
        Logger.I("ExoPlayer","onTimelineChanged=$timeline,$reason")
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        super.onTrackSelectionParametersChanged(parameters)
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        Logger.I("ExoPlayer","onVideoSizeChanged=$videoSize")
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)
        Logger.I("ExoPlayer","onVolumeChanged=$volume")
    }

    override fun pause() {
        errorPrepare()
        // Clearing playWhenReady rather than stopping keeps the loaded source and position.
        mPlayer.playWhenReady = false
    }

    override fun play() {
        errorPrepare()
        // If the player is still buffering, playback begins once it is ready.
        mPlayer.playWhenReady = true
    }

    override fun prepare() {
        mPlayer.prepare()
    }

    override fun previous() {
        if (mPlayer.hasPreviousMediaItem()) {
            errorPrepare()
            mPlayer.seekToPreviousMediaItem()
        }
    }

    override fun release() {
        // A released ExoPlayer cannot be used again; PlayManager drops its reference and builds a
        // new ExoPlay next time.
        mPlayer.release()
    }

    override fun seekTo(position: Long) {
        errorPrepare()
        mPlayer.seekTo(position)
    }

    override fun seekToIndex(index: Int, positionMs: Long) {
        errorPrepare()
        // index is a position in the loaded list and positionMs an offset within that item.
        mPlayer.seekTo(index,positionMs)
    }

    override fun setIPlayerListener(listener: IPlayerListener) {
        iListener=listener
    }

    override fun setMediaAssetsData(data: MutableList<String>) {
        // Same concatenation as the chapter list, built from strings through
        // MediaSourceHelp.getMediaAssetsSource.
        val mediaSource = ConcatenatingMediaSource()
        data.forEach {
            mediaSource.addMediaSource(MediaSourceHelp.getMediaAssetsSource(context, it))
        }
        mPlayer.setMediaSource(mediaSource)
    }

    override fun setMediaData(data: Chapter, aes: String) {
        // Replaces any loaded list with this one chapter, so item index 0 is this chapter.
        mPlayer.setMediaSource(MediaSourceHelp.getMediaSource(context,data, aes))
    }

    override fun setSpeed(speed: Float) {
        mPlayer.setPlaybackSpeed(speed)
    }

    override fun setSurface(surface: Surface) {
        mPlayer.setVideoSurface(surface)
    }

    override fun setSurfaceHolder(holder: SurfaceHolder) {
        mPlayer.setVideoSurfaceHolder(holder)
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // ExoPlayer has one volume, so the two channels are averaged, e.g. 1.0 and 0.0 give 0.5.
        mPlayer.volume = (leftVolume + rightVolume) / 2
    }

    override fun stop() {
        // The player keeps its media items but goes idle and needs prepare before it plays again.
        mPlayer.stop()
    }

    override fun onCues(cues: MutableList<Cue>) {
        super.onCues(cues)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // Reports chapter changes, including automatic advance and seeks across items, as indices
        // only; the null chapter makes PlayManager look it up in its own list. Seeks within one
        // item pass equal indices.
        iListener?.updateMediaItem(oldPosition.mediaItemIndex,newPosition.mediaItemIndex,
            null)
        Logger.I("ExoPlayer","onPositionDiscontinuity=${oldPosition.mediaItemIndex},${newPosition.mediaItemIndex},$reason")
    }

    override fun setMediaData(data: List<Chapter>, aes: String) {
        // Each chapter becomes one child source in list order, replacing whatever was loaded, so
        // player index i is data[i]; the same second argument goes with every chapter.
        val mediaSource = ConcatenatingMediaSource()
        data.forEach {
            mediaSource.addMediaSource(MediaSourceHelp.getMediaSource(context, it, aes))
        }
        mPlayer.setMediaSource(mediaSource)
    }

    override fun setMediaData(url: String) {
        // A single source built from the string, which also replaces the loaded list.
        mPlayer.setMediaSource(MediaSourceHelp.getMediaSource(context, url))
    }

}
