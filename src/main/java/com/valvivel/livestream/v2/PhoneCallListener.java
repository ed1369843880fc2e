/*
 * Pauses the app's MusicPlayer when a call rings or is answered and resumes it when the phone
 * returns to idle, but only if this listener stopped it. The start flag carries that fact between
 * callbacks, and notRunWhenStart makes the first callback do nothing.
 */
package com.valvivel.livestream.v2;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneCallListener extends PhoneStateListener {
    private boolean start = false; //Checks when to continue playing music
    private boolean notRunWhenStart = true; //Checks when this code runs 1st time

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // The first reported state is dropped whatever it is, so a call already ringing at that
        // moment does not pause playback.
        if (notRunWhenStart) {
            notRunWhenStart = false;
        } else {
            super.onCallStateChanged(state, incomingNumber);
            switch(state){
                case TelephonyManager.CALL_STATE_IDLE:
                    //When person hangs up the phone, it continues playing music
                    try {
                        if (start) {
                            MusicPlayer.playRealMediaPlayer();
                            start = false;
                        }
                    } catch (Exception ex) {
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    try {
                        if (MusicPlayer.getMediaPlayer().isPlaying()) {
                            MusicPlayer.stopRealMediaPlayer();
                            start = true;
                        }
                    } catch (Exception ex) {
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        // Ringing then answering: ringing stops playback and sets start, off-hook
                        // finds nothing playing and leaves start true, and idle then resumes
                        // playback once and clears start.
                        if (MusicPlayer.getMediaPlayer().isPlaying()) {
                            MusicPlayer.stopRealMediaPlayer();
                            start = true;
                        }
                    } catch (Exception ex) {
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
