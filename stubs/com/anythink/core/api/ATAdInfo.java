// Stand-in for the unserved AnyThink (TopOn) ad SDK: ad info handed to event listeners.
package com.anythink.core.api;

public class ATAdInfo {
}
