/*
 * Callback for when a queue of MP3 playback finishes, flagging interruption.
 */
package org.cyvaro.mathflash;

public interface MP3QueueCompletionListener {
    void onQueueComplete(boolean bInterrupted);
}
