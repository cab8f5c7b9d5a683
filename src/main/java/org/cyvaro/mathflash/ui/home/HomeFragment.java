package org.cyvaro.mathflash.ui.home;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.Timer;

import org.cyvaro.mathflash.Constants;
import org.cyvaro.mathflash.Funcs;
import org.cyvaro.mathflash.MP3QueueCompletionListener;
import org.cyvaro.mathflash.MathProblem;
import org.cyvaro.mathflash.MathProblemAnswer;
import org.cyvaro.mathflash.MyKeyboard;
import org.cyvaro.mathflash.NavDrawerListener;
import org.cyvaro.mathflash.OurTimerTask;
import org.cyvaro.mathflash.R;

public class HomeFragment extends Fragment
		implements Constants, NavDrawerListener
{
	private HomeViewModel homeViewModel;
	private EditText        editAnswer;

	private MyKeyboard      mKeyboard = null;

	// Remainders are allowed if we're in divide mode
	private boolean         mbRemaindersAllowed = false;

    enum PopupType
    {
    	POPUP_NONE,
	    POPUP_TIME_UP,
	    POPUP_RESULTS,
	    POPUP_LARGE_PROBLEM
    }

	private static Handler  mHandler;
	private void createHandler()
	{
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message inputMessage) {
				switch (inputMessage.what) {
					case MC_REPEAT_TIMER:
						onRepeatTimer();
						break;
					case MC_RESTORE_POPUP:
						restorePopup();
						break;
					case MC_DRILL_OVER:
						// handleDrillOver returns false while the display size disagrees with the
						// orientation. The message is then reposted until it succeeds, so the
						// time-up popup is never shown mid-rotation.
						if (!handleDrillOver())
							sendMessage(obtainMessage(MC_DRILL_OVER));
							break;
				}
			}
		};
	}

	/**
	 * These are constant-initialized finals, so they can serve as case labels in the handler.
	 */
	private final int MC_REPEAT_TIMER = 0;
	private final int MC_RESTORE_POPUP = 1;
	private final int MC_DRILL_OVER = 2;


	private       Timer         mRepeatTimer     = null;
	private       OurTimerTask  mRepeatTimerTask = null;
	private       boolean       mbResumed        = false;
	private       boolean       mbRestoredFromState = false;
	private       PopupWindow   mPopupWindow     = null;
	private       PopupType     mPopupType       = PopupType.POPUP_NONE;
	private       boolean       mbPopupAborted   = false;

	private void setRepeatTimer(boolean bFullTime)
	{
		int nRepeatPeriod = Funcs.getRepeatTime();

		// A repeat time of 0 means no timer at all; callers then call speakProblem themselves.
		if (nRepeatPeriod != 0)
		{
			// A running timer is left alone; resetRepeatTimer is the way to restart it.
			if (mRepeatTimer == null)
			{
				mRepeatTimer = new Timer();
				mRepeatTimerTask = new OurTimerTask(mHandler, MC_REPEAT_TIMER);
				// With true, the first tick waits a full period, so a key press doesn't trigger an
				// immediate repeat. With false, the problem is spoken at once. A period of 5 gives
				// 5000 ms between repeats.
				long nStartDelay = (bFullTime) ? 1000 * ((long) nRepeatPeriod) : 0;
				mRepeatTimer.schedule(mRepeatTimerTask,
						nStartDelay, 1000 * ((long) nRepeatPeriod));
			}
		}
	}

	private void killRepeatTimer()
	{
		if (mRepeatTimer != null)
		{
			mRepeatTimerTask.cancel();
			mRepeatTimer.cancel();
			mRepeatTimerTask = null;
			// A cancelled java.util.Timer cannot be scheduled again, so both are dropped and
			// setRepeatTimer builds new ones.
			mRepeatTimer = null;
		}
	}

	private void resetRepeatTimer(boolean bFullTime)
	{
		killRepeatTimer();
		setRepeatTimer(bFullTime);
	}

	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View root;

		homeViewModel =
				new ViewModelProvider(this).get(HomeViewModel.class);
		root = inflater.inflate(R.layout.fragment_home, container, false);

		createHandler();

		Funcs.addNavDrawerListener(this);

		final Observer<Boolean> drillOverObserver = new Observer<Boolean>() {
			@Override
			public void onChanged(@Nullable Boolean aBoolean) {
				if (aBoolean)
					handleDrillOver();
			}
		};
		// Observe the LiveData, passing in the view's lifecycle owner and the observer
		homeViewModel.getDrillTimeUp().observe(getViewLifecycleOwner(), drillOverObserver);

		TextView textView = root.findViewById(R.id.text_home);

		textView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleEquationClicked();
			}
		});

		Button btn = root.findViewById(R.id.btn_repeat);

		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleRepeatKey();
			}
		});


		editAnswer = root.findViewById(R.id.editAnswer);

		TextView txtEqual = root.findViewById(R.id.textViewEqual);

		// This line disables the system keyboard from appearing
		if (!Funcs.isBrailleSense())
			editAnswer.setShowSoftInputOnFocus(false);

		mKeyboard = root.findViewById(R.id.keyboard);
		// The custom keyboard types through this InputConnection, not the system IME.
		editAnswer.setRawInputType(InputType.TYPE_CLASS_TEXT);
		editAnswer.setTextIsSelectable(true);
		EditorInfo ei = new EditorInfo();
		InputConnection ic = editAnswer.onCreateInputConnection(ei);
		mKeyboard.setInputConnection(ic);
		mKeyboard.setEditorInfo(ei);

		editAnswer.requestFocus();

		// getDimension already returns pixels.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_big));
		editAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_big));
		txtEqual.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_big));

		editAnswer.setOnKeyListener(ourOnKeyListener);

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		boolean bGrabNewProblem = true;

		// Restore state members from saved instance
		if (savedInstanceState != null) {
			if (restoreState(savedInstanceState)) {
				bGrabNewProblem = false;
				mbRestoredFromState = true;
			}
		}

		if (bGrabNewProblem)
			getInitialProblem();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// Posted rather than called directly, so the popup is rebuilt after the current lifecycle
		// callback returns. restorePopup checks again for a view.
		if (mbRestoredFromState) {
			if (mPopupType != PopupType.POPUP_NONE) {
				Message message = mHandler.obtainMessage(MC_RESTORE_POPUP);
				mHandler.sendMessage(message);
			}
			mbRestoredFromState = false;
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		mbResumed = true;

		// A drill that ended while the fragment was paused is handled once it resumes.
		if (homeViewModel.isDrillOver()) {
			Message message = mHandler.obtainMessage(MC_DRILL_OVER);
			mHandler.sendMessage(message);
		}

		boolean bPopup = (mPopupType != PopupType.POPUP_NONE);

		// If the nav drawer isn't open and no popup is active, then restart
		// the repeat timer and possibly repeat the problem
		if (!Funcs.isNavDrawerOpen() && !bPopup)
		{
			// If the repeat timer isn't on, turn it on
			if (mRepeatTimer == null)
				setRepeatTimer(false);

			// If we're not set for periodic repeats, then repeat now
			if (Funcs.getRepeatTime() == 0)
				speakProblem();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();

		// Turn off repeat problem
		mbResumed = false;
		killRepeatTimer();

		// Cancel any in-progress playback
		Funcs.cancelAllAudio();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// This pairs with addNavDrawerListener in onCreateView.
		Funcs.removeNavDrawerListener(this);

		killRepeatTimer();

		// The popup goes with this view's window; restorePopup shows it again on a new view.
		if (mPopupWindow != null) {
			mPopupWindow.setOnDismissListener(null);
			mPopupWindow.dismiss();
		}
	}

	private boolean nextProblem()
	{
		// False means no problems are left. When true, the new problem is shown only after
		// tube.mp3 finishes.
		boolean bNextProblem = homeViewModel.nextProblem();

		if (bNextProblem) {
			Funcs.queueMP3File("tube.mp3");
			Funcs.playMP3Queue(new MP3QueueCompletionListener() {
				@Override
				public void onQueueComplete(boolean bStopped) {
					updateRemainderState();
					setProblemDisplay(homeViewModel.getCurrentProblem());

					// mbResumed gates timer restarts from audio callbacks, which can finish after
					// onPause.
					if (mbResumed) {
						resetRepeatTimer(false);
						if (Funcs.getRepeatTime() == 0)
							speakProblem();
					}
				}
			});
		}

		return bNextProblem;
	}

	private void speakProblem()
	{
		Funcs.queueMP3File("ListenUp.mp3");
		Funcs.speakProblem( homeViewModel.getCurrentProblem());
	}

	private void onRepeatTimer()
	{
		if (!Funcs.isMediaPlaying())
			speakProblem();
	}

	public void onSettingsChanged()
	{
		// Ensure that any active popups gets dismissed since their contents
		// may not be relevant anymore...
		dismissActivePopup();

		// The popup is dismissed first, so its listeners run before the mode is rebuilt.
		Funcs.cancelAllAudio();

		homeViewModel.setupMode();
		getInitialProblem();

		if (mbResumed) {
			resetRepeatTimer(false);
			if (Funcs.getRepeatTime() == 0)
				speakProblem();
		}
	}

	@Override
	public void onNavDrawerOpened()
	{
		if (mbResumed) {
			killRepeatTimer();
			Funcs.cancelAllAudio();
		}
	}

	@Override
	public void onNavDrawerClosed()
	{
		if (mbResumed) {
			setRepeatTimer(false);
			if (Funcs.getRepeatTime() == 0)
				speakProblem();
		}
	}

	private final OnDismissListener PostDismissDrillResultsListener = new OnDismissListener() {
		@Override
		public void onDismiss() {
			mPopupWindow = null;
			mPopupType = PopupType.POPUP_NONE;

			Funcs.cancelAllAudio();
			// The view was hidden by showTimeUp. Dismissing the results always starts a fresh
			// drill.
			getView().setVisibility(View.VISIBLE);
			editAnswer.requestFocus();

			homeViewModel.setupMode();
			getInitialProblem();

			// As long as the nav drawer isn't open, restart the timer and possibly
			// repeat the problem
			if (!Funcs.isNavDrawerOpen()) {
				resetRepeatTimer(false);
				if (Funcs.getRepeatTime() == 0)
					speakProblem();
			}
		}
	};

	private void getInitialProblem()
	{
		updateRemainderState();
		editAnswer.setText("");
		setProblemDisplay(homeViewModel.getCurrentProblem());
	}

	private void endDrill()
	{
		// Kill the timer first
		homeViewModel.killDrillTimer();
	}

	private void playTimeUpSound()
	{
		Funcs.cancelAllAudio();
		Funcs.queueMP3File("TimeUp.mp3");
		Funcs.playMP3Queue();
	}

	private void showPopup(
			int popupXmlFile, String strTitle, String strText, String strCacText,
			String strButtonText,
			OnDismissListener dismissListener)
	{
		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(popupXmlFile, null, false);

		// Set title string if requested
		if (strTitle != null) {
			TextView resultsTitle = popupView.findViewById(R.id.large_popup_title);
			resultsTitle.setText(strTitle);
		}

		// Set text string
		if (strText != null) {
			TextView resultsText = popupView.findViewById(R.id.results_text);
			resultsText.setText(strText);
			if (strCacText != null)
				resultsText.setContentDescription(strCacText);
		}

		Button btnDismiss = popupView.findViewById(R.id.results_ok_button);
		if (btnDismiss != null)
			btnDismiss.setText(strButtonText);
		showPopup(popupView, dismissListener);
	}

	private void showPopup(View popupView, OnDismissListener dismissListener)
	{
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point p = new Point();
		display.getSize(p);
		// The popup is focusable and covers the whole display.
		mPopupWindow = new PopupWindow(popupView, p.x, p.y, true);
		if (dismissListener != null)
			mPopupWindow.setOnDismissListener(dismissListener);

		Button btnDismiss = popupView.findViewById(R.id.results_ok_button);
		if (btnDismiss != null) {
			btnDismiss.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mPopupWindow.dismiss();
				}
			});
		}

		mPopupWindow.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
	}

	private void showDrillResults()
	{
		// For example, 125000 ms gives 125 s, shown as 2 minutes 5 seconds in the spoken
		// description.
		long lDrillTime = homeViewModel.getLastDrillTime() / 1000; // in seconds
		int minutes = (int) (lDrillTime / 60);
		int secondsLeft = (int) (lDrillTime % 60);

		String strTitle = getResources().getString(R.string.results_title);

		String strResultText = getResources().getString(R.string.results_screen,
				homeViewModel.getNumCorrect(),  Funcs.getNumProblems(),
				Funcs.getTimeElapsed(homeViewModel.getLastDrillTime()));

		String strDescription = getResources().getString(R.string.results_screen_accessible,
				homeViewModel.getNumCorrect(), Funcs.getNumProblems(), minutes, secondsLeft);


		mPopupType = PopupType.POPUP_RESULTS;
		showPopup(R.layout.large_popup,
				  strTitle, strResultText, strDescription, getString(R.string.dlg_button_ok),
				  PostDismissDrillResultsListener);
	}

	private void showTimeUp()
	{
		dismissActivePopup();
		mPopupType = PopupType.POPUP_TIME_UP;
		// The view stays hidden until the results popup is dismissed, or until this popup is
		// aborted.
		getView().setVisibility(View.GONE);

		showPopup(R.layout.large_popup,
				null, getString(R.string.time_is_up), null,
				getString(R.string.dlg_button_continue), PostDismissTimeUpListener);
	}

	private boolean handleDrillOver()
	{
		// With no view there is nothing to show, so true stops the handler from retrying.
		if (getView() == null)
			return true;

		if (!isWindowManagerValid())
			return false;

		// Clear this flag
		homeViewModel.clearDrillOver();

		killRepeatTimer();
		endDrill();

		playTimeUpSound();

		showTimeUp();

		// We're done
		return true;
	}

	private void speakDrillResults()
	{
		// Queue up the results
		Funcs.queueMP3File("Mystical.mp3");
		Funcs.queueMP3File("YouAnswered.mp3");
		Funcs.queueNumber( homeViewModel.getNumCorrect(), false);
		Funcs.queueMP3File("OutOf.mp3");
		Funcs.queueNumber(Funcs.getNumProblems(), false);
		Funcs.queueMP3File("Correctly.mp3");

		// Time limit was on for this drill. Say how long it took
		long lDrillTime = homeViewModel.getLastDrillTime();
		// A drill time of 0 means no time limit, so no duration is spoken.
		if (lDrillTime != 0)
			queueTimeElapsed(lDrillTime);

		// Everything's queued now, so play it
		Funcs.playMP3Queue();
	}

	/**
	 * For example, 65000 ms queues "In 1 Minute And 5 Seconds"; 60000 ms queues "In 1 Minute".
	 * Anything under 1000 ms queues only In.mp3.
	 */
	private void queueTimeElapsed(long lDrillTime) {
		// Divide by a thousand to get into seconds
		lDrillTime /= 1000;

		int minutes = (int) (lDrillTime / 60);
		int secondsLeft = (int) (lDrillTime % 60);

		// In
		Funcs.queueMP3File("In.mp3");

		// <n> minutes
		if (minutes != 0) {
			Funcs.queueNumber(minutes, false);
			String strMinute = (minutes == 1) ? "Minute.mp3" : "Minutes.mp3";
			Funcs.queueMP3File(strMinute);
		}

		// [and] <m> second(s)
		if (secondsLeft != 0) {
			if (minutes != 0)
				Funcs.queueMP3File("And.mp3");

			Funcs.queueNumber(secondsLeft, false);
			String strSecond = (secondsLeft == 1) ? "Second.mp3" : "Seconds.mp3";
			Funcs.queueMP3File(strSecond);
		}
	}

	private final OnDismissListener PostDismissTimeUpListener = new OnDismissListener() {
		@Override
		public void onDismiss() {
			mPopupWindow = null;
			mPopupType = PopupType.POPUP_NONE;

			// If the popup wasn't aborted, then show the drill results
			if (!mbPopupAborted) {
				showDrillResults();
				speakDrillResults();
			}
			else {
				getView().setVisibility(View.VISIBLE);
			}
		}
	};

	private final OnDismissListener PostDismissLargeProblemListener = new OnDismissListener() {
		@Override
		public void onDismiss() {
			mPopupWindow = null;
			mPopupType = PopupType.POPUP_NONE;

			if (!mbPopupAborted) {
				// Now we can start the repeat timer again and possibly repeat the problem
				resetRepeatTimer(false);

				// If we're not set for periodic repeats, then repeat now
				if (Funcs.getRepeatTime() == 0)
					speakProblem();
			}

			// Release the orientation that was forced to landscape when the
			// large window was shown in portrait.
			getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		View fragmentView = getView();

		if (fragmentView == null)
			return;

		// Without haveState, restoreState reports failure and a fresh display is built. Nothing is
		// saved when there is no view. Only the popup type is stored; the problem comes from
		// homeViewModel.
		outState.putBoolean("haveState", true);
		outState.putSerializable("popupType", mPopupType);
	}

	private boolean restoreState(Bundle restoreState)
	{
		boolean bRestored = restoreState.getBoolean("haveState");

		if (bRestored) {
			// PopupType is an enum, which is why it can go through putSerializable.
			mPopupType = (PopupType) restoreState.getSerializable("popupType");
			updateRemainderState();
			// The view exists here because restoreState is called from onViewCreated.
			setProblemDisplay(homeViewModel.getCurrentProblem());
		}

		return bRestored;
	}

	private void restorePopup()
	{
		View fragmentView = getView();

		if (fragmentView == null)
			return;

		switch (mPopupType) {
			case POPUP_TIME_UP:
				showTimeUp();
				break;
			case POPUP_RESULTS:
				showDrillResults();
				break;
			case POPUP_LARGE_PROBLEM:
				// Rebuilds the large view from the current problem, forcing landscape again if
				// needed.
				handleEquationClicked();
				break;
			default:
				break;
		}
	}

	private boolean handleMinusKey()
	{
		String s = editAnswer.getText().toString();

		// The minus is only accepted on an empty string or right after a
		// remainder symbol
		boolean bReject = !(s.length() == 0 || (s.length() > 1 && s.charAt(s.length() - 1) == 'r'));

		if (!bReject) {
			if (!Funcs.isTalkBackRunning()) {
				Funcs.speakKeyCode(KeyEvent.KEYCODE_MINUS);
			}
			else {
				Funcs.cancelAllAudio();
			}
		}
		else
			Funcs.playSoundAsset("ErrorBuzz.mp3");

		// Returning true consumes the key so the minus never reaches the field; false lets it be
		// typed.
		return bReject;
	}

	private boolean handleRemainderKey()
	{
		boolean bReject = true;

		if (mbRemaindersAllowed) {
			String s = editAnswer.getText().toString();
			boolean bHaveRemainder = s.contains("r");
			boolean bHaveLoneMinus = (s.length() == 1 && s.charAt(0) == '-');

			// Bad if the string is empty, if we already have a remainder symbol,
			// or if we are trying to put in a remainder after a lone negative sign
			bReject = (s.length() == 0 || bHaveRemainder || bHaveLoneMinus);

			if (!bReject) {
				if (!Funcs.isTalkBackRunning()) {
					Funcs.speakKeyCode(KeyEvent.KEYCODE_R);
				}
				else {
					Funcs.cancelAllAudio();
				}
			}
			else
				Funcs.playSoundAsset("ErrorBuzz.mp3");
		}
		else
			Funcs.playSoundAsset("ErrorBuzz.mp3");

		// True consumes the key and keeps the 'r' out of the field. With remainders off, the key
		// is always consumed.
		return bReject;
	}

	private void speakBackspaceChar()
	{
		String s = editAnswer.getText().toString();

		if (s.length() > 0) {
			if (editAnswer.getSelectionStart() == editAnswer.getSelectionEnd())
			{
				char chLast = s.charAt(s.length() - 1);
				// The digit is spoken from the last character, since deletion removes the end of
				// the text. If the selection is not empty, nothing is spoken.
				if (Character.isDigit(chLast))
					Funcs.speakNumber(Integer.parseInt(String.valueOf(chLast)));
				else if (chLast == '-')
					Funcs.speakKeyCode(KeyEvent.KEYCODE_MINUS);
				else if (chLast == 'r')
					Funcs.speakKeyCode(KeyEvent.KEYCODE_R);
			}
		}
	}

	private View.OnKeyListener ourOnKeyListener = new View.OnKeyListener()
	{
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
			// Only key-down events are handled; key-up events pass through untouched.
			if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
				return false;

			// If the response music is playing
			if (Funcs.getResponseManager().isPlayingGoodNews())
				return true;

			boolean bConsumed = false;
			boolean bResetRepeatTimer = false;

			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				processInput();
			}
			else if (keyCode >= KeyEvent.KEYCODE_0 &&
					 keyCode <= KeyEvent.KEYCODE_9) {
				bResetRepeatTimer = true;
				if (!Funcs.isTalkBackRunning()) {
					Funcs.speakKeyCode(keyCode);
				}
				else {
					Funcs.cancelAllAudio();
				}
			}
			else if (keyCode == KeyEvent.KEYCODE_MINUS) {
				bResetRepeatTimer = true;
				bConsumed = handleMinusKey();
			}
			else if (keyCode == KeyEvent.KEYCODE_R) {
				bResetRepeatTimer = true;
				bConsumed = handleRemainderKey();
			}
			else if (keyCode == KeyEvent.KEYCODE_SPACE) {
				// Space is consumed so it is never typed; it only repeats the problem.
				bConsumed = true;
				handleRepeatKey();
			}
			else if (keyCode == KeyEvent.KEYCODE_DEL) {
				bResetRepeatTimer = true;

				// Speak the character being deleted
				if (!Funcs.isTalkBackRunning()) {
					speakBackspaceChar();
				}
				else {
					Funcs.cancelAllAudio();
				}
			}

			if (bResetRepeatTimer) {
				// A full-period restart keeps the timer from speaking over the user while they
				// type.
				resetRepeatTimer(true);
			}

			return bConsumed;
		}
	};

	private void handleCorrectAnswer()
	{
		homeViewModel.incrementNumCorrect();

		// Kill the repeat timer
		killRepeatTimer();

		// Have the ResponseManager queue up a sound in response to this
		// event; the listener runs when playback is done.
		Funcs.getResponseManager().playGoodNews(new MP3QueueCompletionListener() {
			@Override
			public void onQueueComplete(boolean bStopped) {
				// If the queue stopped while we're still resumed, don't do
				// anything else
				if (bStopped && mbResumed)
					return;

				// If there are no more problems, then stop the drill and
				// post the final results.
				if (!nextProblem()) {
					endDrill();
					showDrillResults();
					if (!bStopped)
						speakDrillResults();
				}
			}
		});
	}

	private void handleIncorrectAnswer()
	{
		// Reset the repeat timer
		resetRepeatTimer(true);

		Funcs.getResponseManager().playBadNews(new MP3QueueCompletionListener() {
			@Override
			public void onQueueComplete(boolean bStopped) {
				// Tries are counted only after the bad-news sound ends. After getMaxTries wrong
				// answers the drill moves on to the next problem.
				homeViewModel.incrementNumTries();
				if (homeViewModel.getNumTries() ==
						Funcs.getMaxTries()) {
					if (!nextProblem()) {
						killRepeatTimer();
						endDrill();
						showDrillResults();
						speakDrillResults();
					}
				}
				else { // Give them another chance repeat
					if (!bStopped) {
						resetRepeatTimer(true);
						speakProblem();
					}
				}
			}
		});
	}

	private void processInput()
	{
		// See if the user's input is correct
		MathProblemAnswer answerExpected = homeViewModel.getCurrentProblem().calculate();
		String strInput = editAnswer.getText().toString();

		if (strInput.length() > 0) {
			// Always clear the edit window
			editAnswer.setText("");

			// See if the answer is correct
			if (answerExpected.equals(Funcs.parseInput(strInput)))
				handleCorrectAnswer();
			else
				handleIncorrectAnswer();
		}
		else
			Funcs.playSoundAsset("typans.mp3");
	}

	private void handleRepeatKey()
	{
		// Restart the repeat timer so the problem is spoken right away
		resetRepeatTimer(false);
		if (Funcs.getRepeatTime() == 0)
			speakProblem();
	}

	// If the problem is a division, set the flag to allow remainders being added to answers
	private void updateRemainderState()
	{
		MathProblem mp = homeViewModel.getCurrentProblem();

		mbRemaindersAllowed = (mp.getOperator() == '\u00f7');

		// This can get called before the UI gets instantiated, so check the keyboard for null
		if (mKeyboard != null)
			mKeyboard.enableRemainderKey(mbRemaindersAllowed);
	}

	private void handleEquationClicked()
	{
		// Forced landscape is released only by PostDismissLargeProblemListener.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		MathProblem mp = homeViewModel.getCurrentProblem();
		Funcs.cancelAllAudio();
		LayoutInflater inflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.full_screen_problem, null, false);

		TextView textViewLeft = popupView.findViewById(R.id.left_value);

		textViewLeft.setText(mp.getLeftValAsString());
		textViewLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping any part of the equation closes the large view.
				mPopupWindow.dismiss();
			}
		});


		// One size, based on the whole equation, is applied to all three views so they line up.
		float fontSize = getSizeThatFits( mp, textViewLeft.getTextSize());
		textViewLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

		TextView textViewLeftOp = popupView.findViewById(R.id.operator);

		char op = mp.getOperator();
		textViewLeftOp.setText(mp.getOperatorAsString());
		switch (op) {
			case '+':
				textViewLeftOp.setContentDescription(getResources().getString(R.string.desc_op_plus));
				break;
			case '\u00d7':
				textViewLeftOp.setContentDescription(getResources().getString(R.string.desc_op_times));
				break;
			case '\u00f7':
				textViewLeftOp.setContentDescription(getResources().getString(R.string.desc_op_divide));
				break;
			case '\u2212':
				textViewLeftOp.setContentDescription(getResources().getString(R.string.desc_op_minus));
				break;
		}

		textViewLeftOp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});

		textViewLeftOp.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

		TextView textViewRight = popupView.findViewById(R.id.right_value);
		textViewRight.setText(mp.getRightValAsString());
		textViewRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		textViewRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

		// Stop the repeat timer while the large window is up
		killRepeatTimer();

		mPopupType = PopupType.POPUP_LARGE_PROBLEM;
		showPopup(popupView, PostDismissLargeProblemListener);
	}

	private void setProblemDisplay(MathProblem mp) {
		TextView textView = getView().findViewById(R.id.text_home);

		// The text we display should also match the content description
		// (for accessibility), with a hint about the full screen view appended.
		String strEq = mp.toString();
		String strDescription = strEq + ", " + getResources().getString(R.string.hint_full_screen);

		textView.setText(strEq);

		textView.setContentDescription(strDescription);
	}

	// Returns true if we aborted a previous popup and false if no popup was active
	private boolean dismissActivePopup()
	{
		boolean bPopupDismissed = false;
		if (mPopupWindow != null) {
			bPopupDismissed = true;
			// mbPopupAborted is true only while dismiss() runs, so a dismiss listener must run
			// inside that call to see it and skip its follow-up steps.
			mbPopupAborted = true;
			mPopupWindow.dismiss();
			mbPopupAborted = false;
			mPopupWindow = null;
		}

		return bPopupDismissed;
	}

	private boolean isWindowManagerValid()
	{
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point p = new Point();
		display.getSize(p);

		int orientation = getResources().getConfiguration().orientation;
		// A square display is valid in portrait, the orientation Android gives it. For example, a
		// 1080x1920 display in portrait is valid.
		boolean bWindowOrientationLandscape = (p.x > p.y);

		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			return (p.x <= p.y);
		}
		else
			return bWindowOrientationLandscape;
	}

	private float getSizeThatFits(MathProblem mp, float textSize)
	{
		String strEquation = mp.toString();

		float newSize = textSize;
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point p = new Point();
		display.getSize(p);
		// The longer display side is used because the large view forces landscape.
		float windowLimit = (p.x > p.y) ? p.x : p.y;
		Paint paint = new Paint();
		Rect bounds = new Rect();

		paint.setTypeface(Typeface.DEFAULT);
		do {
			paint.setTextSize(newSize);
			paint.getTextBounds(strEquation, 0, strEquation.length(), bounds);
			if (bounds.width() > windowLimit)
				newSize *= 0.9;
		}
		while (bounds.width() > windowLimit);

		return newSize;
	}
}
