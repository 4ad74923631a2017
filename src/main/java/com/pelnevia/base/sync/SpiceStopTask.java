/*
 * One-shot timer task that calls shouldStop on the SpiceManager it was given; the service argument
 * is not kept.
 */
package com.pelnevia.base.sync;

import com.octo.android.robospice.SpiceManager;

import java.util.TimerTask;

final class SpiceStopTask extends TimerTask {

    private SpiceManager manager;
    
    SpiceStopTask(ReferenceDataSyncService service, SpiceManager spiceManager) {
        this.manager = spiceManager;
    }

    @Override
    public final void run() {
        this.manager.shouldStop();        
    }
}
