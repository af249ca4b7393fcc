/*
 * Defines the shared empty-string default used for unset text fields.
 */
@file:JvmName("PlayerInfoKt")

package com.selmero.reader.model.bean

const val NULL_STR = ""
