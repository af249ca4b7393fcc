/*
 * Mode constants that TimingManager uses for its timed-pause state.
 */
@file:JvmName("TimingManagerKt")

package com.selmero.reader.media.manager

const val TASK_STATE_NO = 0         //无

const val TASK_STATE_CURRENT = 1    //本章走完暂停

const val TASK_STATE_MINUTE = 2     //根据分钟暂停
