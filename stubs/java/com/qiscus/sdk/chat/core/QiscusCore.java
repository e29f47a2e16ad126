// Stand-in for the Qiscus Multichannel widget and Qiscus chat core SDK (com.qiscus), which no registry serves: only the members this app calls.
package com.qiscus.sdk.chat.core;

/** One chat core (app connection); the stand-in has no state. */
public class QiscusCore {
}
