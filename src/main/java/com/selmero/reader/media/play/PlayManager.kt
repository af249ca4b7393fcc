/*
 * Runs one audiobook playback session as a process-wide singleton between pages and an IPlayer. A
 * page stages a book with init, registerMediaData and registerPlayerBookListener into the pTemp
 * fields. startPlayPosition then either resumes the active book or, through initPlay, promotes the
 * staged book and chapters to the pPlay fields and loads them into a new player. Player callbacks
 * are fanned out to registered IAudioPlayerListeners, the book listener and a PluginRely.jump
 * broadcast, while a one-second Handler tick writes the reading record on a background thread.
 */
package com.selmero.reader.media.play

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.Surface
import android.view.SurfaceHolder
import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.dao.ReaderDataManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.interfaces.IAudioFocusListener
import com.selmero.reader.interfaces.IAudioPlayerListener
import com.selmero.reader.interfaces.IReadVoicedControl
import com.selmero.reader.main.update.PUListener
import com.selmero.reader.main.update.PUManager
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.play.listener.IPlayer
import com.selmero.reader.media.play.listener.IPlayerBookListener
import com.selmero.reader.media.play.listener.IPlayerListener
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo
import com.selmero.reader.util.AudioFocusUtil
import com.selmero.reader.util.Logger
import com.selmero.reader.util.ReaderTimeUtils
import java.util.concurrent.Executors

/*
播放数据Key
 */
const val NULL_STR = ""
/**
 * Extra keys naming the same strings that playerIntent writes as literals.
 */
const val bookName = "bookName"
const val chapterName = "chapterName"
const val playerState = "state"
const val bookCover = "bookCover"

/**
 * The pPlay fields describe what the player holds and the pTemp fields describe the book a page
 * has staged; whether the two tags are equal is how the code tells "same book" apart from "switch
 * book".
 */
class PlayManager private constructor() : IPlayerListener, PUListener, IReadVoicedControl {

    /**
     * Null before the first start and after release; the delegating methods use safe calls, so
     * they do nothing then, and isRelease reports this null state.
     */
    var pPlayer: IPlayer? = null
    private var pContext: Context? = null
    private var pBookListener: IPlayerBookListener? = null
    private var pPlayTag :PlayerInfo? = null
    /**
     * Staged book, set by init and cleared by unRegisterPlayerBookListener; initPlay copies it
     * into pPlayTag.
     */
    private var pTempTag :PlayerInfo? = null
    private var chainId : String? = null
    private val pChapters: MutableList<Chapter>
    private val pTempChapters: MutableList<Chapter>
    private var pCurrentChapter: Chapter? = null
    private val pListener: MutableList<IAudioPlayerListener>
    /**
     * Index of the current chapter in pChapters, updated by updateMediaItem from player
     * transitions.
     */
    private var pPlayPosition = 0
    private val pHandler: Handler
    private var pCurrentDuration: Long = 0
    /**
     * pTempDuration and pTempMaxDuration are the resume point and length, in milliseconds, read
     * from the stored reading record by registerMediaData.
     */
    private var pTempDuration: Long = 0
    private var pCurrentMaxDuration: Long = 0
    private var pTempMaxDuration: Long = 0
    /**
     * Re-posted once a second by updateProgress itself while playing, so the chain stops on its
     * own once playback stops.
     */
    private val updateProgressAction = Runnable { updateProgress(0, 0) }
    private val sendProgressAction = Runnable {
        sendProgress()
    }
    private var pTempPlayPosition = 0
    /**
     * Set once a chapter change has been reported and not reset in this class; passed as the first
     * argument of every record write.
     */
    private var pUpdatePosition = false
    /**
     * One thread, so record writes run one at a time in submission order, off the Handler's
     * thread.
     */
    private val sendActionThread = Executors.newSingleThreadExecutor()

    init {
        pChapters = ArrayList()
        pTempChapters = ArrayList()
        pListener = ArrayList()
        // Binds the Handler to the calling thread's Looper; the first getInstance call must come
        // from a thread that has one, such as the main thread, or the !! throws.
        pHandler = Handler(Looper.myLooper()!!)
        PUManager.getInstance().addMainPager(this)
    }

    //初始化播放信息
    private fun initPlay(){
        // Tearing down first drops the old player, chapter list and timing session, so pPlayer is
        // null below and a fresh player is built and wired to this manager.
        release(false)
        if (pPlayer == null) {
            pPlayer = PlayControlFactory.createPlayControl(pContext!!)
            pPlayer?.setIPlayerListener(this)
        }
        // Promotes the staged book; from here pPlayTag == pTempTag, which startPlayPosition and
        // isBookListener read as "the staged book is the one playing".
        pPlayTag = pTempTag
        pChapters.clear()
        pChapters.addAll(pTempChapters)
        playerInfo(pPlayTag)

        pPlayTag?.let {
            // Opens a listening-time session that release closes with end and sendProgress
            // advances with read.
            ReaderTimeUtils.getInstance("listen").start(it.bookId,it.bookVersion,it.bookType,it.bookSource,chainId)
        }
    }

    private fun isBookListener() : Boolean{
        // == calls equals on PlayerInfo, and it also holds when both tags are null.
        return pPlayTag == pTempTag
    }

    /**
     * Does not start playback directly: on success it only requests audio focus, and the player
     * starts in the focus listener's allow callback. Example: with freeNum 3 on a paid book,
     * position 3 pauses and returns false.
     */
    private fun play() : Boolean{
        if(!isAllowPlayer(pPlayPosition)){
            pause()
            return false
        }
        AudioFocusUtil.getInstance().requestAudioFocus(mIAudioFocusListener)
        return true
    }

    private val mIAudioFocusListener = object : IAudioFocusListener{
        override fun pause() {
            this@PlayManager.pause()
        }

        override fun allow() {
           pPlayer?.play()
        }

        override fun refuse() {
            PluginRely.showToast("关闭其他声音后播放")
        }

        override fun player() {

        }

    }

    /**
     * Builds the broadcast handed to PluginRely.jump; this class passes state 0 while playing, 1
     * when not, and 2 on release. Null name, cover or chapter fields are left out instead of being
     * written as null.
     */
    private fun playerIntent(state :Int = 0,name: String?,cover :String?,cName :String?): Intent{
        val messageIntent = Intent()
        messageIntent.putExtra("state", state)
        if(name!=null)messageIntent.putExtra("bookName", name)
        if(cover!=null)messageIntent.putExtra("bookCover", cover)
        if(cName!=null)messageIntent.putExtra("chapterName", cName)
        return messageIntent
    }

    /**
     * Runs on sendActionThread, reading fields the main thread keeps changing. Durations go out as
     * whole seconds and progress as a 1-based "current/total" string, e.g. 5400 ms becomes 5, and
     * position 4 of 20 chapters becomes "5/20".
     */
    private fun sendProgress(){
        ReaderDataManager.getInstance().insertReadRecord_book(
            pUpdatePosition,
            pPlayTag?.bookId,
            pPlayTag?.bookName,
            pPlayTag?.bookType,
            pPlayTag?.bookVersion,
            pPlayTag?.bookSource?:0,
            0,
            pPlayTag?.cover,
            pCurrentChapter?.id,
            pCurrentChapter?.version,
            pCurrentChapter?.name,
            (pCurrentDuration/1000).toInt(),
            (pCurrentMaxDuration/1000).toInt(),
            (pPlayPosition+1).toString() + "/" + pChapters.size,
            "")

        ReaderTimeUtils.getInstance("listen").read()
    }

    /**
     * Besides stopping, this gives up audio focus.
     */
    private fun stop(){
        pPlayer?.stop()
        AudioFocusUtil.getInstance().abandonAudioFocusRequest()
    }

    //暂停播放
    fun pause(){
        // Also reached from the focus listener's pause callback; audio focus is given up in both
        // cases.
        pPlayer?.pause()
        AudioFocusUtil.getInstance().abandonAudioFocusRequest()
    }

    //播放器是否准备
    override fun isPrepare() = false

    //播放器资源释放
    override fun release(isListener: Boolean) {
        // The player is stopped and released before its reference is dropped, and all pending
        // Handler callbacks are removed so no progress tick runs against the cleared state. The
        // staged pTemp fields survive, so a page can start the same book again. Player listeners
        // are told to release only when isListener is true.
        stop()
        pPlayer?.release()
        pHandler.removeCallbacksAndMessages(null)
        pChapters.clear()
        pPlayTag = null
        pPlayer = null
        pCurrentChapter = null
        pPlayPosition = 0
        pCurrentDuration = 0
        pCurrentMaxDuration = 0
        if(isListener() && isListener){
            for(listener in pListener)
                if(listener.isListener()) listener.release(true)
        }
        //记录阅读信息
        ReaderTimeUtils.getInstance("listen").end()

        PluginRely.jump(113,playerIntent(state = 2,pPlayTag?.bookName,pPlayTag?.cover,null))
    }

    override fun prepare(){ pPlayer?.prepare() }

    override fun getMainTabTag(): String {
        return "meta_media"
    }

    override fun isPlaying(): Boolean {
        return pPlayer?.isPlaying()?:false
    }

    fun getBufferedPercentage() : Int{
        return pPlayer?.getBufferedPercentage()?:0
    }

    override fun getBufferedDuration(): Long {
        return pPlayer?.getBufferedDuration()?:0
    }

    override fun getCurrentDuration(): Long {
        // Caches the position so sendProgress, which runs on another thread, reads the last value
        // fetched here; 0 without a player.
        pCurrentDuration = pPlayer?.getCurrentDuration()?:0
        return pCurrentDuration
    }

    override fun getDuration(): Long {
        val duration = pPlayer?.getDuration()?:0
        // ExoPlay reports -1 when the length is unknown; then the chapter's duration field is
        // scaled as minutes, e.g. 3 becomes 180000 ms, or 0 without a chapter.
        pCurrentMaxDuration = if(duration <= 0) (pCurrentChapter?.duration?.toLong()?:0)*60*1000 else duration
        return pCurrentMaxDuration
    }


    override fun seekToIndex(index: Int,positionMs: Long) {
        pPlayer?.seekToIndex(index,positionMs)
    }

    override fun seekToTAG(tag: Int) {
        // tag is an offset in seconds and is ignored while the player is loading. Example: at 5000
        // ms, tag -10 gives -5000, clamped to 0; at 590000 ms of 600000, tag 15 gives 605000,
        // clamped to 600000.
        if(pPlayer!=null && pPlayer!!.isLoading()) return
        var duration = 0L
        duration = if(tag < 0){
            if(getCurrentDuration()+tag*1000 < 0) 0 else getCurrentDuration()+tag*1000
        } else{
            if(getCurrentDuration()+tag*1000 > getDuration()) getDuration() else getCurrentDuration()+tag*1000
        }
        seekTo(duration)
    }

    override fun seekTo(positionMs: Long) {
        pPlayer?.seekTo(positionMs)
    }

    override fun previous() {
        pPlayer?.previous()
    }

    override fun next() {
        pPlayer?.next()
    }

    override fun isRelease(): Boolean {
        return pPlayer == null
    }


    fun playListSize(): Int {
        return pChapters.size
    }

    override fun getSpeed(): Float {
        return pPlayer?.getSpeed()?:1f
    }

    override fun setSpeed(speed: Float) {
        pPlayer?.setSpeed(speed)
    }

    fun setSurface(surface: Surface) {
        pPlayer?.setSurface(surface)
    }

    fun setSurfaceHolder(holder: SurfaceHolder) {
        pPlayer?.setSurfaceHolder(holder)
    }

    fun setVolume(leftVolume: Float, rightVolume: Float) {
        pPlayer?.setVolume(leftVolume,rightVolume)
    }

    override fun getPlayerList(): List<Chapter> {
        return pChapters
    }

    override fun isListener() : Boolean{
        return pListener.size > 0
    }

    fun isAllowPlayer(position: Int): Boolean {
        // Free books and a null tag allow every position; otherwise positions at or beyond freeNum
        // are refused.
        if(pPlayTag != null && !pPlayTag!!.gratis()){
            if(position >= pPlayTag!!.freeNum){
                return false
            }
        }
        return true
    }

    //播放状态变化
    override fun onIsLoadingChanged(loading: Boolean) {
        if(isListener()){
            for(listener in pListener){
                if(listener.isListener())
                    listener.onIsLoadingChanged(loading)
            }
        }
    }

    override fun playerError(error: Pair<Int, String>) {
        if(isListener()){
            for(listener in pListener){
                if(listener.isListener())
                    listener.playerError(error)
            }
        }
    }

    /**
     * 开始播放
     * @param position 播放的章节位置
     * @param positionMs 跳转到播放的地方
     * */
    override fun startPlayPosition(position: Int, positionMs: Long) {
        // Registers this manager as the voiced-reading control before either branch, so it also
        // happens on resume.
        ReadVoicedManager.getInstance()?.registerControl(this)
        if(pPlayTag == pTempTag){
            // A zero offset on the staged chapter means resume: the saved pTempDuration is used,
            // e.g. position 2 equal to pTempPlayPosition with 0 ms starts at 95000 ms if that was
            // stored.
            seekToIndex(position,if(positionMs == 0L && position == pTempPlayPosition) pTempDuration else positionMs)
            play()
            return
        }

        initPlay()
        // Fetches the value passed to setMediaData as its second argument. Null reports an error,
        // and each listed negative string reports the text from PluginRely.oneMsg, with "-5" also
        // calling PluginRely.deleteOne with the book id.
        val sign = PluginRely.oneTwo(pPlayTag?.bookId, pPlayTag?.bookVersion, pPlayTag?.bookSource ?: 0)
        if (sign != null) {
            when(sign){
                "-1","-2","-3","-4","-5" -> {
                    if(sign == "-5"){
                        PluginRely.deleteOne(pPlayTag?.bookId)
                    }
                    playerError(Pair.create(0,PluginRely.oneMsg(sign.toInt())))
                }
                else -> {
                    // Load, prepare, seek, then request playback; the seek comes after the new
                    // source list is set, so the chosen chapter and offset apply to it.
                    pPlayer?.setMediaData(pChapters,sign)
                    prepare()
                    seekToIndex(position,if(positionMs == 0L && position == pTempPlayPosition) pTempDuration else positionMs)
                    play()
                    val currentIndex = pPlayer?.currentMediaItemIndex()?:0
                    // Reports the starting chapter right away using the player's actual index,
                    // since ExoPlay only reports later position discontinuities.
                    updateMediaItem(pTempPlayPosition, currentIndex,pChapters[currentIndex])
                }
            }
        } else playerError(Pair.create(0,"证书不存在！"))
    }

    fun registerMediaData(chapters: List<Chapter>){
        // When the staged book is already the active one, the given list is ignored and the book
        // listener just gets the current chapter and button state.
        if(pPlayTag == pTempTag){
            pBookListener?.updateMediaItem(-1, pPlayPosition, pCurrentChapter)
            pBookListener?.updatePlayPauseButton(isPlaying())
            return
        }
        pTempChapters.clear()
        pTempChapters.addAll(chapters)
        val book = ReaderDataManager.getInstance().queryReaderRecord(pTempTag?.bookId,pTempTag?.bookType,pTempTag?.bookVersion)
        if(book!=null){
            val chapter = Chapter()
            chapter.id = book.chapterId
            // indexOf relies on Chapter's equality with a probe holding only the id; no match
            // falls back to the first chapter.
            pTempPlayPosition = pTempChapters.indexOf(chapter)
            if(pTempPlayPosition == -1) pTempPlayPosition = 0
            pBookListener?.updateMediaItem(-1, pTempPlayPosition, pTempChapters[pTempPlayPosition])
            // The record's paraIndex and elemIndex are taken as seconds, e.g. 95 becomes 95000 ms.
            pTempDuration = book.paraIndex * 1000L
            pTempMaxDuration = book.elemIndex * 1000L
        }
    }

    //播放器信息设置 - 设置封面 名字等信息
    override fun playerInfo(info: PlayerInfo?) {
        if(isListener()){
            for(listener in pListener){
                if(listener.isListener())
                    listener.playerInfo(info)
            }
        }
        // The book listener gets the info even when no player listener is registered.
        pBookListener?.playerInfo(info)
    }

    override fun updatePlaybackSpeedList() {
        if(isListener()){
            for(listener in pListener){
                if(listener.isListener())
                    listener.updatePlaybackSpeedList()
            }
        }
    }

    /**
     * 跳转到播放界面
     * @param frame 是否自动播放
     * */
    override fun jumpPlayer(frame: Boolean) {
        val intent = Intent()
        intent.putExtra("frame",frame)
        // Only the frame flag is sent, as an Intent extra.
        PluginRely.jump(108, intent)
    }

    override fun playerOrPause(frame: Boolean) {
        // From a page whose book differs from the active one, a non-frame tap starts the staged
        // book at its saved chapter and offset instead of toggling the active one.
        if(pPlayTag!= pTempTag && !frame){
            startPlayPosition(pTempPlayPosition,pTempDuration)
            return
        }
        if (isPlaying())
            pause()
        else if(!play()){
            AccountPermissionManager.getInstance().refuseAction("meta_home/readerAll")
        }

    }

    override fun updateMediaItem(oldPosition: Int,newPosition: Int,tag: Chapter?) {
        Logger.I("测试位置确定","old="+oldPosition+",new="+newPosition)
        // Ignores reports before a list is loaded or with a negative index. A null tag, as ExoPlay
        // sends, is resolved from pChapters by index.
        if (pChapters.size == 0 || newPosition < 0) return
        pPlayPosition = newPosition
        pUpdatePosition = true
        pCurrentChapter = tag ?: pChapters[newPosition]

        if(isBookListener()) pBookListener?.updateMediaItem(oldPosition,newPosition,pCurrentChapter)

        if(isListener()){
            for(listener in pListener){
                if(listener.isListener())
                    listener.updateMediaItem(oldPosition,newPosition,pCurrentChapter)
            }
        }

        // A move into a chapter past the free limit, such as automatic advance, is paused here
        // after listeners have already seen the new chapter.
        if(!isAllowPlayer(pPlayPosition)){
            pause()
            AccountPermissionManager.getInstance().refuseAction("meta_home/readerAll")
        }

        val messageIntent = playerIntent(if (isPlaying()) 0 else 1,pPlayTag?.bookName,pPlayTag?.cover,pCurrentChapter?.name)

        PluginRely.jump(113,messageIntent)
    }

    override fun updatePlayPauseButton(isPlayer: Boolean) {
        if(isListener()){
            for(listener in pListener){
                if(listener.isListener())
                    listener.updatePlayPauseButton(isPlayer)
            }
        }
        // The book listener hears play-state changes only while its staged book is the active one.
        if(isBookListener()) pBookListener?.updatePlayPauseButton(isPlayer)

        val messageIntent = playerIntent(if (isPlayer) 0 else 1,pPlayTag?.bookName,pPlayTag?.cover,pCurrentChapter?.name)

        PluginRely.jump(113,messageIntent)
    }

    override fun updateProgress(progress: Long, max: Long) {
        // Cancelling the pending tick first keeps ticks from ExoPlay events and from the Handler
        // from stacking up. Listeners get a (0, 0) tick; while playing, the next tick is posted
        // one second later and a record write is queued on the background thread.
        pHandler.removeCallbacks(updateProgressAction)
        if(isListener()){
            for(listener in pListener){
                if(listener.isListener())
                    listener.updateProgress(0,0)
            }
        }
        if (isPlaying()) {
            pHandler.postDelayed(updateProgressAction, 1000)
            sendActionThread.execute(sendProgressAction)
        }
    }

    fun registerPlayerBookListener(listener: IPlayerBookListener){
        pBookListener = listener
        // Pushes the active book's info at once, which is null when nothing is loaded.
        listener.playerInfo(pPlayTag)
    }

    fun unRegisterPlayerBookListener(){
        // Clears only staged data; the active book keeps playing.
        pBookListener = null
        pTempChapters.clear()
        pTempTag = null
        pTempMaxDuration = 0
        pTempDuration = 0
        pTempPlayPosition = 0
    }

    override fun registerPlayerListener(listener: IAudioPlayerListener) {
        pListener.add(listener)
        // Replays the current info, play state and chapter to every listener whose isListener is
        // true, not only the new one, so earlier listeners receive them again.
        if(pPlayTag!=null && isListener()){
            for(l in pListener){
                if(l.isListener()){
                    l.playerInfo(pPlayTag)
                    l.updatePlayPauseButton(isPlaying())
                    l.updateMediaItem(-1,pPlayPosition,pCurrentChapter)
                }
            }
        }
    }

    override fun close(frame: Boolean) {
        release(frame)
    }

    override fun unRegisterPlayerListener(listener: IAudioPlayerListener) {
        pListener.remove(listener)
    }

    override fun setData(data: Bundle) {
        // Kept for the next listening-time session, which initPlay starts.
        chainId = data.getString("chainId")
    }

    //初始接口调用到这里
    fun init(tag :PlayerInfo) {
        // Only stages the book and keeps the application context, which outlives the calling
        // Activity; playback starts later through startPlayPosition.
        pContext = PluginRely.getAppContext()?.applicationContext
        pTempTag = tag
    }

    override fun update(o: Any?) {
        // Called through PUManager; tears down an existing player and tells player listeners to
        // release too.
        if(pPlayer!=null){
            release(true)
        }
    }

    companion object{

        @Volatile
        private var instance: PlayManager? = null // 单例变量
        @JvmStatic
        fun getInstance(): PlayManager? { // 获取单例
            // 使用DoubleCheck防止多线程问题
            if (instance == null) {
                synchronized(PlayManager::class.java) {
                    if (instance == null) {
                        instance = PlayManager()
                    }
                }
            }
            return instance
        }
    }

}
