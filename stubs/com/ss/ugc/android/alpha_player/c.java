// Stand-in for AlphaPlayer (ByteDance, not served): obfuscated name of IPlayerAction.
package com.ss.ugc.android.alpha_player;

public interface c extends IPlayerAction {
}
