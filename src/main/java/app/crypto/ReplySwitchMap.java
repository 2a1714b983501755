package app.crypto;

import app.crypto.kr;

final class ReplySwitchMap {
  static final int[] INDEX = new int[kr.u131.ˎ().length];

  static {
    try {
      INDEX[kr.u131.ˊ - 1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[kr.u131.ˋ - 1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[kr.u131.ˏ - 1] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[kr.u131.ʼ - 1] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[kr.u131.ᐝ - 1] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[kr.u131.ॱ - 1] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[kr.u131.ˎ - 1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
