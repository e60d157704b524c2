package com.xiaopo.flying.sticker;

// SKELETON
public abstract class Sticker {
}
