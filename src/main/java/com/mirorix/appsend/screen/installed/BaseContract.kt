package com.mirorix.appsend.screen.installed

/**
 * What the installed-apps screen contract builds on; it adds no members of its own.
 */
interface BaseContract
