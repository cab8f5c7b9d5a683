package org.cyvaro.mathflash;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * run() is called on the Timer's own thread, so it only posts a message. The work is then done on
 * the Handler's thread.
 */
public class OurTimerTask extends TimerTask {

    private Handler mHandler;
    private int mMessageCode;

    public OurTimerTask(Handler handler, int messageCode) {
        mHandler = handler;
        mMessageCode = messageCode;
    }

    @Override
    public void run() {
        // We simply send a message so the receiving thread can safely handle the event
        Message msg = mHandler.obtainMessage(mMessageCode);
        mHandler.sendMessage(msg);
    }
}
