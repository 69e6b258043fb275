// Stand-in for AlphaPlayer (ByteDance, not served): the controller interface (obfuscated member names).
package com.ss.ugc.android.alpha_player.controller;

import android.view.ViewGroup;

import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.DataSource;

public interface IPlayerController {
    /** setPlayerAction */
    void a(IPlayerAction action);

    /** setMonitor */
    void a(IMonitor monitor);

    /** attachAlphaView */
    void a(ViewGroup parent);

    /** detachAlphaView */
    void b(ViewGroup parent);

    /** start(dataSource) */
    void a(DataSource dataSource);

    /** stop */
    void c();

    /** reset */
    void d();

    /** release */
    void e();
}
