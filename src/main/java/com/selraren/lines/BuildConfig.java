package com.selraren.lines;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
