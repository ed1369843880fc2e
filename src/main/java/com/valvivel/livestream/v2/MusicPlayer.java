package com.valvivel.livestream.v2;

import android.media.MediaPlayer;

/**
 * The app's one MediaPlayer, playing the station chosen last.
 */
class MusicPlayer {
    private static MediaPlayer mediaPlayer = new MediaPlayer();
    private static String URL;

    static {
        // A stream is prepared asynchronously; it starts once it is ready.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
    }

    static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Makes URL the current station and plays it. */
    static void playRealMediaPlayer(String URL) {
        MusicPlayer.URL = URL;
        playRealMediaPlayer();
    }

    /** Plays the current station from its URL, also after a stop. */
    static void playRealMediaPlayer() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(URL);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
        }
    }

    /** Stops playback; reset is allowed in every state, also while a stream is still preparing. */
    static void stopRealMediaPlayer() {
        mediaPlayer.reset();
    }
}
