/*
 * Maps each runtime method constant to the case number that Acknowledgement.dynamicMethod switches
 * on, storing it at the slot given by the constant minus one; the array has one slot per constant.
 */
package app.crypto;

import app.crypto.GeneratedMessageLite;

final class AcknowledgementSwitchMap {
  static final int[] INDEX = new int[GeneratedMessageLite.MethodToInvoke.values().length];

  static {
    // Each entry has its own catch, so a constant missing at run time leaves only its slot at zero
    // while the others still fill.
    try {
      INDEX[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE - 1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER - 1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO - 1] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE - 1] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[GeneratedMessageLite.MethodToInvoke.GET_PARSER - 1] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      INDEX[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
