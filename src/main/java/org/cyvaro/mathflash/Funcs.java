package org.cyvaro.mathflash;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


/**
 * The Funcs class implements various utility functions.
 */

public class Funcs implements Constants {
    private static Context mAppContext;
    private static MediaPlayer mediaPlayer;
    private static ArrayList<String> mFileQueue = new ArrayList<>();
    private static boolean mbAudioQueueRunning = false;
    private static boolean mbMP3QueueRunning = false;
    private static MP3MediaDataSource mMp3MediaDataSource = new MP3MediaDataSource();
    private static MathProblemGenerator mProblemGenerator = new MathProblemGenerator();
    private static ResponseManager mResponseManager = null;
    private static MP3QueueCompletionListener mQueueCompletionListener = null;
    private static boolean mbSpeakingProblem = false;
    private static Resources resources;
    private static SharedPreferences mAppSettings = null;
    private static SettingsChangedListener mSettingsChangedListener = null;
    private static ArrayList<NavDrawerListener> mNavDrawerListeners = new ArrayList<>();
    private static boolean mbNavDrawerOpen = false;
    private static AudioTrack audioTrack;

    /**
     * Set the application context to enable certain functions.
     *
     * @param appContext application context
     */
    public static void setAppContext(Context appContext) {
        mAppContext = appContext;
        if (mAppContext != null) {
            // The preferences must be loaded before initProblemGenerator, because the generator
            // parameters are read through mAppSettings. A null context keeps the previous
            // context's settings and generator state.
            mAppSettings = mAppContext.getSharedPreferences(getAppSettingsName(), Context.MODE_PRIVATE);
            resources = mAppContext.getResources();
            initProblemGenerator();
        }
    }

    /**
     * Display a message box with all the trimmings.
     *
     * @param context  On what context to display it
     * @param title    The title of the dialog
     * @param message  The message of the dialog
     * @param listener (optional) The OnDismissListener
     */
    public static void messageBox(final Context context, String title, String message, final OnDismissListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dlg;

        builder.setTitle(title);
        builder.setMessage(message);
        // Either button closes the dialog, and the dismiss listener also runs when it is closed
        // any other way.
        builder.setNeutralButton(context.getString(R.string.dlg_button_ok),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        dlg = builder.create();
        if (listener != null)
            dlg.setOnDismissListener(listener);
        dlg.show();
    }

    /**
     * Display a message box with all the trimmings.
     *
     * @param context   On what context to display it
     * @param title_id  The title ID (from the resource file)
     * @param message_id The message ID (from the resource file)
     * @param listener (optional) The OnDismissListener
     */
    public static void messageBox(final Context context, int title_id, int message_id, final OnDismissListener listener) {
        Resources res = context.getResources();

        // The resource IDs are resolved here, and an unknown ID throws before any dialog is built.
        messageBox(context, res.getString(title_id), res.getString(message_id), listener);
    }

    /**
     * Display a message box with all the trimmings.
     *
     * @param context  On what context to display it
     * @param title    The title of the dialog
     * @param message  The message of the dialog
     * @param listener (optional) The OnDismissListener
     * @param positive_listener (optional)  OnClickListener for positive button
     * @param negative_listener (optional)  OnClickListener for negative button
     */
    public static void messageBox(final Context context, String title, String message,
                                  final OnDismissListener listener, OnClickListener positive_listener,
                                  OnClickListener negative_listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog dlg;

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.dlg_button_ok),
                (positive_listener != null) ? positive_listener : new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setNegativeButton(context.getString(R.string.dlg_button_cancel),
                (negative_listener != null) ? negative_listener : new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        dlg = builder.create();
        if (listener != null)
            dlg.setOnDismissListener(listener);
        dlg.show();
    }

    /**
     * Display a message box with all the trimmings.
     *
     * @param context   On what context to display it
     * @param title_id  The title ID (from the resource file)
     * @param message_id The message ID (from the resource file)
     * @param listener (optional) The OnDismissListener
     * @param positive_listener (optional)  OnClickListener for positive button
     * @param negative_listener (optional)  OnClickListener for negative button
     */
    public static void messageBox(final Context context, int title_id, int message_id,
                                  final OnDismissListener listener, OnClickListener positive_listener,
                                  OnClickListener negative_listener) {
        Resources res = context.getResources();

        messageBox(context, res.getString(title_id), res.getString(message_id), listener,
                positive_listener, negative_listener);
    }

    /**
     * Play a resource sound.
     *
     * @param resID the resource ID (R.raw.rawfilename)
     */
    public static boolean playSound(int resID) {
        return playSound(resID, false);
    }

    /**
     * Play a resource sound.
     *
     * @param resID the resource ID (R.raw.rawfilename)
     * @param wait  whether to wait for the sound to finish
     */
    public static boolean playSound(int resID, boolean wait) {
        // Any earlier player is released first, so this sound replaces whatever was playing,
        // including a running queue's player.
        freeMediaPlayer();
        if ((mediaPlayer = MediaPlayer.create(mAppContext, resID)) != null) {
            mediaPlayer.setOnCompletionListener(mediaCompletionListener);
            mediaPlayer.start();
            // With wait set, the calling thread polls every 100 ms until playback stops, and it
            // blocks for the whole sound.
            if (wait)
                while (mediaPlayer.isPlaying())
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ignored) {
                    }
        }
        return mediaPlayer != null;
    }

    /**
     * Play a sound from the app's asset folder
     *
     * @param name the filename of the asset including the folder path
     */
    public static boolean playSoundAsset(String name) {
        // An existing player is reused after reset(). If the asset cannot be opened or prepared,
        // the player is released and false is returned.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(mediaCompletionListener);
        } else
            mediaPlayer.reset();

        AssetFileDescriptor afd = null;

        try {
            afd = mAppContext.getAssets().openFd(name);
        } catch (IOException e) {
        }
        if ((afd != null) && (mediaPlayer != null)) {

            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                freeMediaPlayer();
            }
        } else
            freeMediaPlayer();
        return mediaPlayer != null;
    }

    /**
     * Queue an audio file from the app's asset folder for playing later.
     *
     * @param name the filename of the asset including the folder path
     */
    public static boolean queueAudioFile(String name) {
        return mFileQueue.add(name);
    }

    /**
     * Play the audio queue (list of queued audio files).
     */
    public static boolean playAudioQueue() {
        if (mFileQueue.size() > 0) {
            String name;

            name = mFileQueue.get(0);
            mFileQueue.remove(0);
            // The head item is removed before it plays. A failed item ends the chain, and the rest
            // stay queued. An empty queue clears the flag, so the finished queue no longer
            // claims the player's completions, and leaves the player unchanged.
            if (!(mbAudioQueueRunning = playSoundAsset(name)))
                freeMediaPlayer();
        } else
            mbAudioQueueRunning = false;
        return mbAudioQueueRunning;
    }

    /**
     * Play the next audio queue item
     */
    private static void nextAudioQueueItem() {
        // This runs from the completion callback, so each finished file starts the next one.
        mediaPlayer.reset();
        playAudioQueue();
    }

    /**
     * Queue an MP3 audio file from the app's asset folder for playing later.
     *
     * @param name the filename of the asset including the folder path
     */
    public static boolean queueMP3File(String name) {
        // Adding a file while the queue plays stops playback first, which fires the current
        // completion listener. New files therefore always start a fresh run.
        if (mbMP3QueueRunning)
            stopMP3Queue();
        return mMp3MediaDataSource.concatMP3File(mAppContext, name);
    }

    /**
     * Play the audio queue (list of queued audio files).
     */
    public static boolean playMP3Queue() {
        return playMP3Queue(null);
    }

    /**
     * Play the audio queue (list of queued audio files).
     *
     * @param completionListener callback to call upon completion of the queue
     */
    public static boolean playMP3Queue(MP3QueueCompletionListener completionListener) {
        // A queue that is already playing is left alone and reported as started. The
        // completionListener passed on this call is dropped and the earlier one stays in place.
        if (mbMP3QueueRunning)
            return true;
        freeMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mediaCompletionListener);
        try {
            // MediaPlayer needs its audio attributes before prepare(), so this call must stay
            // ahead of setDataSource and prepare.
            mediaPlayer.setAudioAttributes( new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build());
            mediaPlayer.setDataSource(mMp3MediaDataSource);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mbMP3QueueRunning = true;
        } catch (IOException e) {
            // On failure the player and everything concatenated into the data source are
            // discarded, so the files must be queued again. mQueueCompletionListener is not
            // replaced, and the method returns false.
            freeMediaPlayer();
            mMp3MediaDataSource.free();
        }
        if (mediaPlayer != null)
            mQueueCompletionListener = completionListener;
        return mediaPlayer != null;
    }

    /**
     * Stop playing the MP3 audio queue
     */
    public static void stopMP3Queue() {
        if (mbMP3QueueRunning) {
            freeMediaPlayer();
            mMp3MediaDataSource.waitForClose();
            mbMP3QueueRunning = false;
            if (mQueueCompletionListener != null) {
                MP3QueueCompletionListener listener = mQueueCompletionListener;

                // The listener is cleared before it is called. A listener that calls stopMP3Queue
                // or cancelAllAudio again then finds nothing to notify, so it is never called
                // twice. A queue that ends on its own or is stopped by queueMP3File reports false.
                mQueueCompletionListener = null;
                listener.onQueueComplete(false);
            }
        }
    }

    /**
     * Check if the MP3 audio queue is running
     *
     * @return true if running, false otherwise
     */
    public static boolean isMP3QueueRunning() {
        return mbMP3QueueRunning;
    }

    /**
     * A media completion listener.
     */
    static MediaPlayer.OnCompletionListener mediaCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The asset queue takes precedence over the MP3 queue. Any other sound that finishes
            // simply releases its player.
            if (mbAudioQueueRunning)
                nextAudioQueueItem();
            else if (mbMP3QueueRunning) {
                stopMP3Queue();
            } else
                freeMediaPlayer();
        }
    };

    /**
     * Release the media player.
     */
    private static void freeMediaPlayer() {
        if (mediaPlayer != null) {
            // The completion listener is detached before stop and release, so no completion
            // callback can drive the queue logic on a player that is being discarded.
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Queue the audio for a given number.
     *
     * @param number the number
     */
    public static void queueNumber(int number, boolean isRightOperand) {
        NPA npa = new NPA();
        // Each name from NPA becomes "nums/<name>.mp3". A file that fails to concatenate is
        // skipped silently, because queueMP3File's result is ignored.
        ArrayList<String> fileNames = npa.fileNamesForNumber(number, isRightOperand);

        for (int i = 0; i < fileNames.size(); ++i) {
            String numFileName = "nums/" + fileNames.get(i) + ".mp3";
            Funcs.queueMP3File(numFileName);
        }
    }

    /**
     * Get a user's primary email address.  This function returns the first email address
     * it finds.  There may be multiple account IDs, the first of which is used in this
     * function.
     *
     * @param context the context in which to get the email address of the user.
     * @return the email address or null if not found.
     */
    public static String getPrimaryEmailAddress(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        // Only accounts of type "com.google" are considered. The first one is returned, and null
        // when there are none.
        Account[] account = accountManager.getAccountsByType("com.google");

        if (account.length > 0)
            return account[0].name;
        else
            return null;
    }

    /**
     *  Hide the on-screen keyboard
     *
     * @param context the application context
     * @param view a view to get the window token from
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Output a wave buffer using the AudioTrack.play() method
     *
     * @param data    buffer containing the wave data
     * @param sr      sample rate
     * @param isStereo whether the audio is stereo
     */
    public static void playWaveData(short[] data, int sr, boolean isStereo) {
        // Each 16-bit PCM sample takes two bytes, so 1000 samples need a 2000 byte buffer. In
        // MODE_STATIC the whole buffer must be written before play().
        int byteBufSize = data.length * 2;
        // Only one track exists at a time. The previous one is stopped and released before a new
        // one replaces it.
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.flush();
            audioTrack.release();
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sr,
                isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO,
                AudioFormat.ENCODING_PCM_16BIT, byteBufSize, AudioTrack.MODE_STATIC);
        audioTrack.write(data, 0, Math.min(data.length, byteBufSize / 2));
        audioTrack.play();
    }

    /**
     * Strip trailing slashes from input string
     *
     * @param name input file/path name
     * @return output file/path name
     */
    public static String stripTrailingSlash(String name) {
        // Only one trailing slash is removed, so "a//" becomes "a/".
        if (name.endsWith("/"))
            name = name.substring(0, name.length() - 1);
        return name;
    }

    /**
     * Returns a localized string (megabytes or gigabytes) describing a quantity in bytes
     *
     * @param size size in bytes
     * @return the localized string describing the size
     */
    public static String getSizeDescription(long size) {
        final double megaBytes = 1048576;
        final double gigaBytes = 1073741824;
        String info;

        // Binary units are used, so 1572864 gives "1.5MB" and 1073741824 gives "1.0GB". The
        // default locale may use a comma as the decimal separator.
        if (size < gigaBytes)
            info = String.format(Locale.getDefault(), "%.1fMB", size / megaBytes);
        else
            info = String.format(Locale.getDefault(), "%.1fGB", size / gigaBytes);
        return info;
    }


    /*
     * Generate and play a high-pitched beep for top of screen.
     * */
    public static void topBeep(){
        short []wave = ToneGen.squareWave(44100, 1760, 0.025f, -15f);
        playWaveData(wave, 44100, false);
    }

    /*
     * Generate and play a low-pitched beep for bottom of screen.
     * */
    public static void bottomBeep(){
        // 880 Hz is exactly one octave below the 1760 Hz top beep, which keeps the two edge cues
        // distinct.
        short []wave = ToneGen.squareWave(44100, 880, 0.025f, -15f);
        playWaveData(wave, 44100, false);
    }
    
    /**
     * Return the language code and country in the form "en-EN" (or null on an error)
     *
     * @return a string containing the language code
     */
    public static String getLanguageCodeAndCountry() {
        Locale locale = Locale.getDefault();
        String languageCode = null;

        if (locale != null) {
            languageCode = locale.getLanguage();
            String country = locale.getCountry();

            // Gives "en-US" when a country is set, "en" when it is not, and null when there is no
            // language.
            if ((languageCode != null) && (languageCode.length() > 0)) {
                if ( (country != null) && (country.length() > 0))
                    languageCode += "-" + country;
                return languageCode;
            }
        }
        return null;
    }

    /**
     * Get the application's Resources object
     */
    public static Resources getResources() {
        return resources;
    }

    private static String mVersion = null;

    /**
     * Get the application version string, in the form major.minor.build
     *
     * @return A string in the form major.minor.build.
     */
    public static String getVersion(Context context) {
        // The first result is cached for the life of the process, including the "0.0.0" fallback.
        // A later call that passes a valid context still gets the cached value.
        if (mVersion != null)
            return mVersion;
        if (context == null)
            context = mAppContext;
        String tag = "0.0.0";
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();

                if (packageManager != null) {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

                    if (packageInfo != null)
                        tag = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // cache the version
        mVersion = tag;
        return tag;
    }

    
    /**
     * Speak a math problem
     */
    public static void speakProblem(MathProblem mp) {
        Funcs.queueNumber(mp.getLeftVal(), false);
        switch (mp.getOperator()) {
            case '+':
                queueMP3File("ops/plus.mp3");
                break;
            // The operators are the Unicode minus, multiplication and division signs, not the
            // ASCII '-', '*' or '/'. Any other operator speaks the two numbers with nothing
            // between them.
            case '\u2212':
                queueMP3File("ops/minus.mp3");
                break;
            case '\u00d7':
                queueMP3File("ops/times.mp3");
                break;
            case '\u00f7':
                queueMP3File("ops/div.mp3");
                break;
            default:
                break;
        }
        Funcs.queueNumber(mp.getRightVal(), true);
        // The flag is set only after every file is queued. Queuing the first file can stop a queue
        // that is still playing, and that queue's completion listener would clear the flag. If
        // playback cannot start, no listener is stored, so the flag is cleared here instead.
        mbSpeakingProblem = true;
        if (!playMP3Queue(new MP3QueueCompletionListener() {
            @Override
            public void onQueueComplete(boolean interrupted) {
                mbSpeakingProblem = false;
            }
        }))
            mbSpeakingProblem = false;
    }

    /**
     * Speak a single number
     */
    public static void speakNumber(int num) {
        playSoundAsset("keys/" + num + ".mp3");
    }

    /**
     * Speak a number entered by pressing a key
     */
    public static void speakKeyCode(int keyCode) {
        // The "r" key matches the remainder separator that parseInput splits on.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            int numId = keyCode - KeyEvent.KEYCODE_0;
            speakNumber(numId);
        } else if (keyCode == KeyEvent.KEYCODE_MINUS) {
            playSoundAsset("keys/negative.mp3");
        } else if (keyCode == KeyEvent.KEYCODE_R) {
            playSoundAsset("keys/remainder.mp3");
        }
    }

    /**
     * Generate a math problem
     */
    public static MathProblem generateProblem() {
        return mProblemGenerator.generateProblem();
    }

    /**
     * Generate a drill (a list of math problems)
     */
    public static ArrayList<MathProblem> generateDrill(int maxProblems) {
        return mProblemGenerator.generateDrill(maxProblems);
    }

    /**
     * Initialize the math problem generator with current setting parameters
     */
    private static void initProblemGenerator() {
        // Reads every setting through mAppContext, so a context must already be set.
        mProblemGenerator.setGeneratorParms(
                Funcs.isAddition(),
                Funcs.isSubtraction(),
                Funcs.isMultiplication(),
                Funcs.isDivision(),
                Funcs.isRemainders(),
                Funcs.isObviousDivision(),
                Funcs.getRangeFrom(),
                Funcs.getRangeThrough());
    }

    /**
     * Get the ID of the current thread
     *
     * @return a long containing the thread ID
     */
    public static long getThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Initialize the ResponseManager
     */
    public static void initResponseManager() {
        // Call this after setAppContext. Each call replaces the previous ResponseManager.
        mResponseManager = new ResponseManager(mAppContext);
    }

    /**
     * Get the ResponseManager
     *
     * @return the ResponseManager
     */
    public static ResponseManager getResponseManager() {
        return mResponseManager;
    }

    /**
     * Determine if a math problem is being spoken
     *
     * @return true if speaking problem, false otherwise
     */
    public static boolean isSpeakingProblem() {
        return mbSpeakingProblem;
    }

    /**
     * Determine if the media player object implies a media is playing
     *
     * @return true if media is playing, false otherwise
     */
    public static boolean isMediaPlaying() {
        // True whenever a player object exists, even if it has been reset and is silent, for
        // example after the asset queue runs out.
        return mediaPlayer != null;
    }

    /**
     * Stop all audio on the device
     */
    public static void cancelAllAudio() {
        // The current listener is told about the interruption with true and then dropped. Because
        // it is null by then, stopMP3Queue will not call it a second time with false.
        if (mQueueCompletionListener != null)
            mQueueCompletionListener.onQueueComplete(true);
        mQueueCompletionListener = null;
        stopMP3Queue();
        mbSpeakingProblem = false;
        mbAudioQueueRunning = false;
        mFileQueue.clear();
        freeMediaPlayer();
    }

    /**
     * Get the name associated with the application's preferences
     *
     * @return a string with the name
     */
    public static String getAppSettingsName() {
        // Settings are stored under the package name plus ".settings_0". Changing the suffix
        // starts a new, empty preferences file, and every previously saved setting reverts to its
        // default.
        String settingsName = mAppContext.getApplicationInfo().packageName + ".settings_0";

        return settingsName;
    }

    /**
     * Get a boolean application setting
     *
     * @param key          the key name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return a boolean containing the value of the requested setting
     */
    public static boolean getAppSettingBoolean(String key, boolean defaultValue) {
        // mAppSettings stays null until setAppContext has received a non-null context, so every
        // settings getter and setter fails before then.
        return mAppSettings.getBoolean(key, defaultValue);
    }

    /**
     * Get an integer application setting
     *
     * @param key          the key name of the preference to retrieve.
     * @param defaultValue Value to return if this preference does not exist.
     * @return an int containing the value of the requested setting
     */
    public static int getAppSettingInt(String key, int defaultValue) {
        return mAppSettings.getInt(key, defaultValue);
    }

    /**
     * Save a boolean application setting
     *
     * @param key   the key name of the preference to save.
     * @param value the value of the preference to save.
     */
    public static void saveAppSetting(String key, boolean value) {
        SharedPreferences.Editor edit = mAppSettings.edit();

        edit.putBoolean(key, value);
        // apply() makes the value visible to readers at once and writes it to disk in the
        // background. Saving does not rebuild the problem generator, so callers must call
        // onSettingsChanged for that.
        edit.apply();
    }

    /**
     * Save an integer application setting
     *
     * @param key   the key name of the preference to save.
     * @param value the value of the preference to save.
     */
    public static void saveAppSetting(String key, int value) {
        SharedPreferences.Editor edit = mAppSettings.edit();

        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * Get the value of the addition setting
     *
     * @return a boolean containing the addition problem setting.
     */
    public static boolean isAddition() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingBoolean(res.getString(R.string.key_settings_addition), res.getBoolean(R.bool.default_addition));
    }

    /**
     * Get the value of the subtraction setting
     *
     * @return a boolean containing the subtraction problem setting.
     */
    public static boolean isSubtraction() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingBoolean(res.getString(R.string.key_settings_subtraction), res.getBoolean(R.bool.default_subtraction));
    }

    /**
     * Get the value of the multiplication setting
     *
     * @return a boolean containing the multiplication problem setting.
     */
    public static boolean isMultiplication() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingBoolean(res.getString(R.string.key_settings_multiplication), res.getBoolean(R.bool.default_multiplication));
    }

    /**
     * Get the value of the division setting
     *
     * @return a boolean containing the division problem setting.
     */
    public static boolean isDivision() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingBoolean(res.getString(R.string.key_settings_division), res.getBoolean(R.bool.default_division));
    }

    /**
     * Get the value of the remainder problem setting
     *
     * @return a boolean containing the remainder problem setting.
     */
    public static boolean isRemainders() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingBoolean(res.getString(R.string.key_settings_remainders), res.getBoolean(R.bool.default_remainders));
    }

    /**
     * Get the value of the obvious division problem setting
     *
     * @return a boolean containing the obvious division problem setting.
     */
    public static boolean isObviousDivision() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingBoolean(res.getString(R.string.key_settings_obvious_division), res.getBoolean(R.bool.default_obvious_division));
    }

    /**
     * Get the value of the 'from' range setting
     *
     * @return an integer containing the 'from' range setting.
     */
    public static int getRangeFrom() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingInt(res.getString(R.string.key_settings_range_from), res.getInteger(R.integer.default_range_from));
    }

    /**
     * Get the value of the 'through' range setting
     *
     * @return an integer containing the 'through' range setting.
     */
    public static int getRangeThrough() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingInt(res.getString(R.string.key_settings_range_through), res.getInteger(R.integer.default_range_through));
    }

    /**
     * Get the value of the maximum tries setting
     *
     * @return an integer containing the maximum tries setting.
     */
    public static int getMaxTries() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingInt(res.getString(R.string.key_settings_max_tries), res.getInteger(R.integer.default_max_tries));
    }

    /**
     * Get the value of the repeat time setting
     *
     * @return an integer containing the repeat time setting.
     */
    public static int getRepeatTime() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingInt(res.getString(R.string.key_settings_repeat_time), res.getInteger(R.integer.default_repeat_time));
    }

    /**
     * Get the value of the mode setting
     *
     * @return an integer containing the mode setting.
     */
    public static int getMode() {
        Resources res = mAppContext.getResources();
        // The default here is a literal 0, not a resource. isDrillMode treats only 1 as drill
        // mode.
        return Funcs.getAppSettingInt(res.getString(R.string.key_settings_mode), 0);
    }

    /**
     * Determine if the mode setting is drill mode
     *
     * @return true if in drill mode, false otherwise.
     */
    public static boolean isDrillMode() {
        return getMode() == 1;
    }

    /**
     * Get the value of the number of problems setting
     *
     * @return an integer containing the number of problems setting.
     */
    public static int getNumProblems() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingInt(res.getString(R.string.key_settings_num_problems), res.getInteger(R.integer.default_num_problems));
    }

    /**
     * Get the value of the drill minutes setting
     *
     * @return an integer containing the drill minutes setting.
     */
    public static int getDrillMinutes() {
        Resources res = mAppContext.getResources();
        return Funcs.getAppSettingInt(res.getString(R.string.key_settings_drill_minutes), res.getInteger(R.integer.default_drill_minutes));
    }

    /**
     * Called to inform the library that settings were changed.
     */
    public static void onSettingsChanged() {
        // The generator is rebuilt before the listener is told, so the listener already sees the
        // new parameters. Only one listener is kept, and setting another replaces it.
        initProblemGenerator();
        // inform listeners
        if (mSettingsChangedListener != null)
            mSettingsChangedListener.onSettingsChanged();
    }

    /**
     * Set the settings-changed callback
     *
     * @param settingsChangedListener callback that is called when settings are changed
     */
    public static void setSettingsChangedListener(SettingsChangedListener settingsChangedListener) {
        mSettingsChangedListener = settingsChangedListener;
    }

    /**
     * Convert a string to an integer.  The string should contain an integer.  This
     * function does basic error checking and returns Integer.MIN_VALUE on error.
     *
     * @param input the string containing a formatted integer
     * @return an integer containing the converted value
     */
    public static int intFromString(String input) {
        // Integer.MIN_VALUE is the error sentinel, so the input "-2147483648" cannot be told apart
        // from bad input. parseInt reports null as a NumberFormatException, so null also yields
        // the sentinel.
        int result = Integer.MIN_VALUE;

        try {
            result = Integer.parseInt(input);
        } catch (NumberFormatException ignored) {
        }
        return result;
    }

    /**
     * Called by the activity's UI upon opening the navigation drawer.  The caller is responsible
     * for tracking the open/closed state of the drawer, which is then made available to other
     * activities that may need to know that it is open/closed.
     */
    public static void onNavDrawerOpened() {
        // inform listeners
        mbNavDrawerOpen = true;
        // The state changes before listeners run, so isNavDrawerOpen already reports it. A
        // listener that adds or removes listeners during this loop would make ArrayList iteration
        // throw ConcurrentModificationException.
        for (NavDrawerListener listener : mNavDrawerListeners)
            listener.onNavDrawerOpened();
    }

    /**
     * Called by the activity's UI upon closing the navigation drawer.  The caller is responsible
     * for tracking the open/closed state of the drawer, which is then made available to other
     * activities that may need to know that it is open/closed.
     */
    public static void onNavDrawerClosed() {
        // inform listeners
        mbNavDrawerOpen = false;
        for (NavDrawerListener listener : mNavDrawerListeners)
            listener.onNavDrawerClosed();
    }

    /**
     * Add a nav-drawer listener
     *
     * @param listener the listener to add
     */
    public static void addNavDrawerListener(NavDrawerListener listener) {
        // Duplicates are allowed, and a listener added twice is notified twice.
        mNavDrawerListeners.add(listener);
    }

    /**
     * Remove a nav-drawer listener
     *
     * @param listener the listener to remove
     */
    public static void removeNavDrawerListener(NavDrawerListener listener) {
        int i, index = -1;

        // Matches by identity rather than equals and removes only the first match, so one call
        // undoes one add.
        for (i = 0; i < mNavDrawerListeners.size(); ++i) {
            if (mNavDrawerListeners.get(i) == listener) {
                index = i;
                break;
            }
        }
        if (index != -1)
            mNavDrawerListeners.remove(index);
    }

    /**
     * Return the state of the navigation drawer.
     *
     * @return true if open, false otherwise;
     */
    public static boolean isNavDrawerOpen() {
        return mbNavDrawerOpen;
    }

    /**
     * Parse input into answer
     *
     * @param guess the string containing the guess
     * @return a MathProblemAnswer object
     */
    public static MathProblemAnswer parseInput(String guess) {
        // Splits on the first "r" only. "12r3" gives (12, 3), "7" gives (7, 0) and "" gives (0,
        // 0). A part that is not a number, such as the empty left side of "r3", becomes
        // Integer.MIN_VALUE. A null guess throws.
        MathProblemAnswer mpa = new MathProblemAnswer(0, 0);

        if (guess.length() > 0) {
            String[] halves = guess.split("r", 2);
            int answer = intFromString(halves[0]),
                   remainder = halves.length > 1 ? intFromString(halves[1]) : 0;
            mpa = new MathProblemAnswer(answer, remainder);
        }
        return mpa;
    }

    /**
     * Count the number of times an object appears in a list
     */
    public static int countOfItem(ArrayList list, Object obj) {
        int count = 0;
        for (Object listObj : list) {
            // A null element in the list throws here. A null obj is allowed and matches nothing.
            if (listObj.equals(obj))
                ++count;
        }
        return count;
    }

    /**
     * Determine if talkback is running
     *
     * @return true if it is, false otherwise
     */
    public static boolean isTalkBackRunning() {
        AccessibilityManager manager = (AccessibilityManager) mAppContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Any enabled accessibility service that gives spoken feedback counts, not only TalkBack.
        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
        return enabledAccessibilityServiceList.size() > 0;
    }

    /**
     * Get a formatted string containing the time elapsed, in the form mm:ss
     *
     * @param elapsedTime a long containing the elapsed time in milliseconds
     * @return the formatted string
     */
    public static String getTimeElapsed(long elapsedTime) {
        String elapsed = "00:00";

        if (elapsedTime != 0L) {
            // Milliseconds are truncated to whole seconds. 125000 gives "02:05", anything under
            // 1000 gives "00:00", and minutes are not capped, so 6000000 gives "100:00".
            elapsedTime /= 1000L;
            int min = (int) (elapsedTime / 60L),
                   sec = (int) (elapsedTime % 60L);
            elapsed = Integer.toString(min);
            if (elapsed.length() < 2)
                elapsed = "0" + elapsed;
            elapsed += ":";
            String secs = Integer.toString(sec);
            if (secs.length() < 2)
                secs = "0" + secs;
            elapsed += secs;
        }
        return elapsed;
    }

    /**
     * Determine if running on a Braille Sense device
     *
     * @return true if running on a Braille Sense, false otherwise
     */
    public static boolean isBrailleSense() {
        // Exact, case-sensitive match against the device name.
        return Build.DEVICE.equals("BrailleSense");
    }

    /**
     * Get the numeric value of the key pressed
     */
    public static int getNumber(int keyCode) {
        // Keys other than the digits 0 through 9 return -1.
        int number = -1;

        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                number = 0;
                break;
            case KeyEvent.KEYCODE_1:
                number = 1;
                break;
            case KeyEvent.KEYCODE_2:
                number = 2;
                break;
            case KeyEvent.KEYCODE_3:
                number = 3;
                break;
            case KeyEvent.KEYCODE_4:
                number = 4;
                break;
            case KeyEvent.KEYCODE_5:
                number = 5;
                break;
            case KeyEvent.KEYCODE_6:
                number = 6;
                break;
            case KeyEvent.KEYCODE_7:
                number = 7;
                break;
            case KeyEvent.KEYCODE_8:
                number = 8;
                break;
            case KeyEvent.KEYCODE_9:
                number = 9;
                break;
        }
        return number;
    }

    /**
     * Check on the OnKeyListener for "this" key
     */
    public static boolean isAnAcceptedKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DEL;
    }
}
