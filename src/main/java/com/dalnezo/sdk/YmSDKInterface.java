package com.dalnezo.sdk;

/**
 * The SDK surface that the game activity offers to the game.
 */
public interface YmSDKInterface {
}
