/*
 * A floating mini player for audio listening. It inflates a fixed-size horizontal strip holding a
 * cover, a play/pause icon and a close icon, registers itself with ReadVoicedManager when
 * constructed, and forwards each tap to the manager's current control. Player callbacks update the
 * strip: new PlayerInfo loads a circular cover and may add the frame, play state starts or pauses
 * RotationFrameManager, and release removes the frame. The host calls bindHelp before any frame
 * can be added, calls onResume and onPause to open and close the listening gate, and calls
 * onDestroy to unregister.
 */
package com.selmero.reader.media.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.selmero.reader.global.image.GlideLoader
import com.selmero.reader.interfaces.IAudioPlayerListener
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.R
import com.selmero.reader.media.manager.RotationFrameManager
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.util.DynamicFrameHelp
import com.selmero.reader.util.Logger

/**
 * Description: 听书时展示的小窗口
 */
@SuppressLint("ViewConstructor")
class AudioFrameView(context: Context) : LinearLayout(context), DynamicFrameHelp.IDynamicFrameView, View.OnClickListener,IAudioPlayerListener{
    /**
     * Set by bindHelp. Every add or remove of the floating frame goes through it, so until it is
     * bound those calls do nothing.
     */
    private var mDynamicFrameHelp:DynamicFrameHelp? = null

    /**
     * True between onResume and the next onPause or release. playerInfo checks it before adding
     * the frame.
     */
    private var isListener = false


    private val mAudioFrameIcon: ImageView by lazy {
        findViewById<ImageView>(R.id.audio_frame_icon)
    }

    private val mAudioFramePlay: IconView by lazy {
        findViewById<IconView>(R.id.audio_frame_play)
    }

    private val mAudioFrameClose: IconView by lazy {
        findViewById<IconView>(R.id.audio_frame_close)
    }

    /**
     * The dp_108 by dp_40 dimensions in pixels, applied as this view's layout params in init.
     */
    val realWidth =  context.resources.getDimensionPixelSize(R.dimen.dp_108)
    val realHeight =  context.resources.getDimensionPixelSize(R.dimen.dp_40)

    init {
        LayoutInflater.from(context).inflate(R.layout.audio_frame_layout, this, true)

        orientation = HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(realWidth, realHeight)

        setBackgroundResource(R.drawable.audio_frame_bg)

        mAudioFrameIcon.setOnClickListener(this)
        mAudioFramePlay.setOnClickListener(this)
        mAudioFrameClose.setOnClickListener(this)

        // Registration happens in the constructor, so each instance needs a matching onDestroy to
        // unregister.
        ReadVoicedManager.getInstance().registerAudioPlayerListener(this)
    }

    fun bindHelp(helper:DynamicFrameHelp?){
        this.mDynamicFrameHelp = helper
    }

    override fun getView(): View {
        return this
    }

    override fun isListener(): Boolean {
        return true
    }

    /**
     * Playback counts as running only when the manager has a control and that control is not
     * released.
     */
    fun isRun():Boolean{
        val control = ReadVoicedManager.getInstance().getControl()
        return control != null && !control.isRelease()
    }

    /**
     * Last info received through playerInfo, cleared by release. onResume re-adds the frame only
     * when it is non-null.
     */
    private var playerInfo:PlayerInfo? = null

    /**
     * A tap does nothing when the manager has no control. Each branch passes true to its control
     * call.
     */
    override fun onClick(v: View) {
        if(v == mAudioFrameIcon){
            ReadVoicedManager.getInstance().getControl()?.apply {
                jumpPlayer(true)
            }
        }else if(v == mAudioFramePlay){
            ReadVoicedManager.getInstance().getControl()?.apply {
                playerOrPause(true)
            }
        }else if(v == mAudioFrameClose){
            ReadVoicedManager.getInstance().getControl()?.apply {
                close(true)
            }
        }
    }


    fun onDestroy(){
        ReadVoicedManager.getInstance().unRegisterAudioPlayerListener(this)
    }

    /**
     * Closes the gate and stops rotating the cover icon. release also calls this.
     */
    fun onPause(){
        isListener = false
        Logger.I("测试悬浮显示","onPause="+context.javaClass.simpleName)
        RotationFrameManager.unRegisterPlayerView(mAudioFrameIcon)
    }

    fun onStart(){
    }

    /**
     * Re-adds the frame if a PlayerInfo arrived earlier, then registers the cover icon for
     * rotation.
     */
    fun onResume(){
        isListener = true
        if(playerInfo != null){
            mDynamicFrameHelp?.addFrameView()
        }
        Logger.I("测试悬浮显示","onResume="+context.javaClass.simpleName+",,,playerInfo="+(playerInfo == null))
        RotationFrameManager.registerPlayerView(mAudioFrameIcon)
    }

    override fun playerError(error: Pair<Int, String>) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun updateMediaItem(oldPosition: Int, newPosition: Int, tag: Chapter?) {

    }

    override fun updatePlaybackSpeedList() {
    }

    /**
     * When paused, rotation stops and the icon_audio_pause glyph shows. When playing, the frame is
     * added, rotation starts and icon_audio_player shows.
     */
    override fun updatePlayPauseButton(isPlaying: Boolean) {
        if(!isPlaying){
            RotationFrameManager.pause()
            mAudioFramePlay.text = resources.getString(R.string.icon_audio_pause)
        }else{
            mDynamicFrameHelp?.addFrameView()
            RotationFrameManager.start()
            mAudioFramePlay.text = resources.getString(R.string.icon_audio_player)
        }
    }

    override fun updateProgress(current: Long, total: Long) {
    }

    override fun playerInfo(info: PlayerInfo?) {
        Logger.I("测试悬浮显示","playerInfo="+context.javaClass.simpleName+",,,playerInfo="+(info == null))
        GlideLoader.setCoverCircle(mAudioFrameIcon, info?.cover)
        playerInfo = info
        // Both the gate and a live control are required. Info that arrives while paused only
        // updates the cover and stored info, and the frame appears on the next onResume.
        if(isListener && isRun()){
            mDynamicFrameHelp?.addFrameView()
        }
    }

    /**
     * Calls onPause first so rotation stops and the gate closes. It then drops the stored info so
     * a later onResume won't re-add the frame, and removes the frame.
     */
    override fun release(isListenerAudio: Boolean) {

        onPause()

        playerInfo = null
        mDynamicFrameHelp?.removeFrameView()
    }
}
