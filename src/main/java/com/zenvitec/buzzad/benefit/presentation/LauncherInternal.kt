/*
 * Declares a Launcher subtype that adds no members of its own.
 */
package com.zenvitec.buzzad.benefit.presentation

interface LauncherInternal : Launcher
