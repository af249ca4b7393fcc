/*
 * Declares an empty class with no members, state or behavior.
 */
package com.selmero.reader.media.service

class ServiceManager
