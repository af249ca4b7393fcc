package com.selmero.reader.media.play.listener

import com.selmero.reader.interfaces.IAudioPlayerListener

// 自定义监听类
interface IPlayerListener : IAudioPlayerListener
