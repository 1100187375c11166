package com.google.android.exoplayer2;

/** ExoPlayer's player implementation (ExoPlayerImpl) under the short name that decompiled code reads: the player its listeners are told about. */
public class a {
    public Player e;
}
