/*
 * Tracks the home screen's current math problem: practice mode asks Funcs for a fresh problem each
 * time, while drill mode walks a pregenerated list and counts correct answers. Starting a drill
 * schedules a one-shot Timer whose task is given the Handler and message code; when it fires,
 * onDrillTimer stops the timer, records the elapsed time and pulses mDrillTimeUp, or sets a flag
 * if nobody observes. setupMode resets this state at construction and whenever Funcs reports a
 * settings change; onCleared unregisters and stops any running timer.
 */
package org.cyvaro.mathflash.ui.home;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Timer;

import org.cyvaro.mathflash.Constants;
import org.cyvaro.mathflash.Funcs;
import org.cyvaro.mathflash.MathProblem;
import org.cyvaro.mathflash.OurTimerTask;
import org.cyvaro.mathflash.SettingsChangedListener;

/**
 * Contains the view state of the widgets in the HomeFragment and their interactions with the 
 * Funcs singleton
 * 
 */
public class HomeViewModel extends AndroidViewModel implements Constants, SettingsChangedListener {
	
	/**
	 * Position of mProblem within mDrillProblems; used only in drill mode.
	 */
	private int mDrillProblemIndex = 0;
    private int mNumCorrect = 0;
    private int mNumTries = 0;
	
    /**
     * Set only when time runs out with no active observer of mDrillTimeUp; read through
     * isDrillOver and reset through clearDrillOver.
     */
    private boolean mbDrillOver = false;
    private long mDrillTimeMs = 0;			// length of the most recently-completed drill
    private long mDrillStartMs = 0;			// In milliseconds, as per SystemClock.uptimeMillis();
    
    private@NonNull MathProblem mProblem;
    private ArrayList<MathProblem> mDrillProblems;
        
    // Drill Timer stuff
    private final int MC_DRILL_TIMER = 0;
    private Timer mDrillTimer = null;
    private OurTimerTask mDrillTimerTask = null;
    private PowerManager.WakeLock mWakeLock = null;
    /**
     * Static, so each newly constructed model replaces it.
     */
    private static Handler mHandler;
    
    private MutableLiveData<Boolean> mDrillTimeUp;
	
	public HomeViewModel(@NonNull Application app) {
		super(app);
		createHandler();
		createWakeLock();
		Funcs.setSettingsChangedListener(this);
		mDrillTimeUp = new MutableLiveData<Boolean>();
		mDrillTimeUp.setValue(false);
        setupMode();
    }
	
    private void createHandler() {
    	// The no-argument Handler binds to the constructing thread's looper, so handleMessage and
    	// the LiveData setValue calls it leads to run on that thread rather than the Timer's
    	// thread.
    	mHandler  = new Handler() {
    		@Override
    		public void handleMessage(Message msg) {
    			if (msg.what == MC_DRILL_TIMER) {
    				onDrillTimer();
    			}
    		}
    	};
    }
    
    // ------- Start of Drill Timer functions ----------
    
    private void createWakeLock() {
    	PowerManager pm = (PowerManager)getApplication().getSystemService(Context.POWER_SERVICE);
    	if (pm != null) {
    		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Math Flash Drill Timer");
    		// Not reference-counted, so the single release in killDrillTimer frees it however many
    		// acquires came before.
    		mWakeLock.setReferenceCounted(false);
    	}
    }
    
   public LiveData<Boolean> getDrillTimeUp() {
    	return mDrillTimeUp;
    }
    
    private void setDrillTimer() {
    	
    	if (null != mDrillTimer)	// Already set
    		return;

    	// For example, 3 minutes gives 3*60*1000 = 180000 ms. Zero means an untimed drill: no
    	// timer, no wake lock and no start time.
    	long lMs = Funcs.getDrillMinutes()*60*1000;

    	if (0 == lMs)
    		return;
    	
    	mDrillTimer = new Timer();
    	mDrillTimerTask = new OurTimerTask(mHandler, MC_DRILL_TIMER);

    	// Fires once after the delay; it does not repeat.
    	mDrillTimer.schedule(mDrillTimerTask, lMs);
    	
    	if (null != mWakeLock) {
    		mWakeLock.acquire();
    	}
    	
    	mDrillStartMs = SystemClock.uptimeMillis();
    	mDrillTimeMs = 0;
    	mbDrillOver = false;
    }
    
    public void killDrillTimer() {
    	if (null != mDrillTimer) {
    		mDrillTimerTask.cancel();
    		mDrillTimer.cancel();
    		mDrillTimerTask = null;
    		mDrillTimer = null;
    		if (null != mWakeLock)
    			mWakeLock.release();
    		
    		// Add a second when at least half a second past a whole second.
    		mDrillTimeMs = SystemClock.uptimeMillis() - mDrillStartMs;
    		
    		// For example, 61500 ms elapsed gives 61500 % 1000 = 500, so it becomes 62500 and
    		// reads as 62 whole seconds, while 61499 stays at 61.
    		if (mDrillTimeMs % 1000 >= 500) {
        		mDrillTimeMs += 1000;
    		}
    		// Everything here runs only while a timer exists, so later calls from setupMode or
    		// onCleared leave the last drill time intact.
    		mDrillStartMs = 0;
    	}
    }
    
    private void onDrillTimer() {
    	killDrillTimer();
    	
        if (mDrillTimeUp.hasActiveObservers() ) {
        	// Sending true and then false gives observers a one-time signal, and an observer
        	// attaching later receives false instead of a stale time-up.
        	mDrillTimeUp.setValue(true);
        	mDrillTimeUp.setValue(false);
            return;
        }

    	// If nobody is listening yet, set a flag instead
    	mbDrillOver = true;
    }
    
    public long getLastDrillTime() {
    	return mDrillTimeMs;
    }
    
    // ------- End of Drill Timer functions ----------
    
	public void setupMode() {
    	killDrillTimer();
    	
        if (!Funcs.isDrillMode()) {
            mDrillProblems = null;    // Not needed in Practice mode
            mProblem = Funcs.generateProblem();
		}
		else {
	        // The timer starts only after the first problem is in place, and setupMode has already
	        // cleared any earlier timer.
	        mDrillProblems = Funcs.generateDrill(Funcs.getNumProblems());
	        mDrillProblemIndex = 0;
	        mNumCorrect = 0;
	        mProblem = mDrillProblems.get(0);
	        setDrillTimer();
    	}
        // Tries are reset in both modes, but the correct count is reset only for drills.
        mNumTries = 0;
    }
    
    public@NonNull MathProblem getCurrentProblem() {
    	return mProblem;
    }
    
    public int getNumCorrect() {
    	return mNumCorrect;
    }
    
    public void incrementNumCorrect() {
    	mNumCorrect++;
    }
    
    public int getNumTries() {
    	return mNumTries;
    }
    
    public void incrementNumTries() { 
    	mNumTries++;
    }
    
    private boolean isAnyMoreProblems() {
		// With 10 problems, this becomes false once the index reaches 9. It assumes the list holds
		// exactly getNumProblems entries.
		return !Funcs.isDrillMode() ||
				mDrillProblemIndex != Funcs.getNumProblems() - 1;
    }
    
    public boolean nextProblem() {
        boolean bAnyMore = true;
        
        if (!Funcs.isDrillMode()) {
        	mProblem = Funcs.generateProblem();
        }
        else {
            bAnyMore = isAnyMoreProblems();
            // The pre-increment moves the index before the fetch, so index 0 is never fetched
            // twice.
            if (bAnyMore)
            	mProblem = mDrillProblems.get(++mDrillProblemIndex);
        }
        
        // When a drill has no more problems, the index, the problem and the tries are left
        // unchanged.
        if (bAnyMore)
        	mNumTries = 0;
        return bAnyMore;

    }
    
    public boolean isDrillOver() {
    	return mbDrillOver;
    }
    
    public void clearDrillOver() {
    	mbDrillOver = false;
    }
    
    @Override
    protected void onCleared() {
		// Unregister so Funcs no longer calls setupMode on a cleared model, and end a running
		// drill's timer and wake lock.
		Funcs.setSettingsChangedListener(null);
		killDrillTimer();
    }

	@Override
	public void onSettingsChanged() {
		// Any settings change rebuilds the problem state and restarts a drill from the beginning.
		setupMode();
	}

}
