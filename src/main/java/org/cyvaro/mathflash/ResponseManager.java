package org.cyvaro.mathflash;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Plays a random sound effect and then a random phrase from the asset folders, for right or wrong
 * answers.
 */
public class ResponseManager {

    private Responses mGoodNews = new Responses();
    private Responses mBadNews = new Responses();
    private boolean mbPlayingGoodNews;

    /**
     * Each list is shuffled in place and walked in order. No item repeats until all have played,
     * then the list is reshuffled. The new order may still start with the item that played last.
     */
    private class Responses {
        private String mPhrasesDir;
        private String mSoundsDir;
        private ArrayList<String> mPhrases;
        private ArrayList<String> mSounds;

        private boolean mNeedShufflePhrases;
        private boolean mNeedShuffleSounds;
        private int mNextPhraseIndex;
        private int mNextSoundIndex;

        private Responses() {
            mPhrases = null;
            mSounds = null;
            mPhrasesDir = null;
            mSoundsDir = null;
            mNeedShufflePhrases = true;
            mNeedShuffleSounds = true;
            mNextPhraseIndex = 0;
            mNextSoundIndex = 0;
        }

        private String randomPhrase() {
            // Check if we need to shuffle to mix up the phrases before we start re-using
            if (mNeedShufflePhrases) {
                Collections.shuffle(mPhrases);
                mNextPhraseIndex = 0;
            }

            // Get the next random phrase from the shuffled list
            String phrase = mPhrases.get(mNextPhraseIndex++);

            // Now check if we need to shuffle next time we call this method
            mNeedShufflePhrases = (mNextPhraseIndex == mPhrases.size());
            String path = String.format("%s/%s", mPhrasesDir, phrase);
            return path;
        }

        private String randomSound() {
            // Check if we need to shuffle to mix up the sounds before we start re-using
            if (mNeedShuffleSounds) {
                Collections.shuffle(mSounds);
                mNextSoundIndex = 0;
            }

            // Get the next randomly-shuffled sound
            String sound = mSounds.get(mNextSoundIndex++);

            // Now check if we need to shuffle next time we call this method
            mNeedShuffleSounds = (mNextSoundIndex == mSounds.size());
            String path = String.format("%s/%s", mSoundsDir, sound);
            return path;
        }

        // Check if we have a valid list of phrases and sound effects
        private boolean isValid() {
            boolean bValid = (null != mPhrases && mPhrases.size() > 0);
            bValid = bValid && (null != mSounds && mSounds.size() > 0);
            return bValid;
        }
    }


    public ResponseManager(Context context) {
        // Load up all the phrases and sound-effects of good and bad news
        mbPlayingGoodNews = false;
        loadGoodNews(context);
        loadBadNews(context);
    }

    // Collect all the MP3 files in the folder
    private ArrayList<String> loadMP3Files(Context context, String strFolder) {
        ArrayList<String> files = new ArrayList<>();
        try {
            String[] assets = context.getAssets().list(strFolder);
            if (null != assets) {
                for (String asset : assets) {
                    if (asset.endsWith(".mp3")) {
                        files.add(asset);
                    }
                }
            }
        } catch (IOException e) { }
        return files;
    }

    private void loadGoodNews(Context context) {
        // Load up all the phrases and sound-effects of good news
        mGoodNews.mPhrasesDir = "GoodNews";
        mGoodNews.mSoundsDir  = "GoodNews/Sounds";

        mGoodNews.mPhrases = loadMP3Files(context, mGoodNews.mPhrasesDir);
        mGoodNews.mSounds  = loadMP3Files(context, mGoodNews.mSoundsDir);
    }

    private void loadBadNews(Context context) {
        // Load up all the phrases and sound-effects of bad news
        mBadNews.mPhrasesDir = "BadNews";
        mBadNews.mSoundsDir  = "BadNews/Sounds";

        mBadNews.mPhrases = loadMP3Files(context, mBadNews.mPhrasesDir);
        mBadNews.mSounds  = loadMP3Files(context, mBadNews.mSoundsDir);
    }

    /**
     * Returns false without calling listener when the good-news lists are empty.
     */
    public boolean playGoodNews(final MP3QueueCompletionListener listener) {
        // Queue up an MP3 to tell the user they gave the right answer
        if (mGoodNews.isValid()) {
            // The sound is queued before the phrase, so it plays first.
            Funcs.queueMP3File(mGoodNews.randomSound());
            Funcs.queueMP3File(mGoodNews.randomPhrase());
            // Set before playback starts, so keypad clicks are ignored at once. Cleared by the
            // completion callback, or right away if playback did not start.
            mbPlayingGoodNews = true;
            boolean bPlaying = Funcs.playMP3Queue(new MP3QueueCompletionListener() {
                @Override
                public void onQueueComplete(boolean bInterrupted) {
                    mbPlayingGoodNews = false;
                    listener.onQueueComplete(bInterrupted);
                }});
            if (!bPlaying) {
                mbPlayingGoodNews = false;
            }
            return bPlaying;
        }
        return false;
    }

    /**
     * Does not set mbPlayingGoodNews, so the keypad stays live while bad news plays.
     */
    public boolean playBadNews(MP3QueueCompletionListener listener) {
        // Queue up an MP3 to tell the user they gave the wrong answer
        if (mBadNews.isValid()) {
            Funcs.queueMP3File(mBadNews.randomSound());
            Funcs.queueMP3File(mBadNews.randomPhrase());
            boolean bQueued = Funcs.playMP3Queue(listener);
            return bQueued;
        }
        return false;
    }

    public boolean isPlayingGoodNews() {
        return mbPlayingGoodNews;
    }

}
