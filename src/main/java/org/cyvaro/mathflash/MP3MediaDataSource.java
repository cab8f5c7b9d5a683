package org.cyvaro.mathflash;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaDataSource;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * In-memory MediaDataSource that MP3 assets are appended to, with readers served from one growable
 * array. close() frees the buffer only after a reader has called getSize() or readAt(), and then
 * wakes a thread blocked in waitForClose().
 */
public class MP3MediaDataSource extends MediaDataSource implements Closeable {
    private final int BLOCK_SIZE = 32 * 1024;
    private byte[] mData = null;
    private long mDataSize = 0;
    private int mMemSize = 0;
    private boolean mbOpen = false;


    /**
     * Rounds expected data size up to the next block size.
     * @param sz - Data size in bytes.
     * @return Rounded size in bytes.
     */
    private int roundToEvenBlock(int sz) {
        // Always adds at least one block. For example, 40000 becomes 65536, and an exact 65536
        // becomes 98304.
        int remainder = sz%BLOCK_SIZE;
        return sz + BLOCK_SIZE - remainder;
    }


    /**
     * Allocate memory block. Must be called before data can be
     * added to this data source.
     * @param sz - Expected data size. This value will be rounded
     *   up to the next block size.
     * @return true=success, false=failure
     */
    private boolean allocMem(int sz) {
        sz = roundToEvenBlock(sz);
        // Replaces any earlier buffer and resets the data size, so existing bytes are lost unless
        // the caller copied them aside.
        mData = new byte[sz];
        mMemSize = sz;
        mDataSize = 0;
        return true;
    }


    /**
     * Reallocate the internal data buffer to the new size.
     * @param sz - New size of internal buffer in bytes.
     * @return true=success, false-failure
     */
    private boolean reallocMem(int sz) {
        boolean bRet = false;

        if (mData == null) {
            bRet = allocMem(sz);
        }
        else {
            // allocMem() zeroes mDataSize, so the current bytes are saved first and the size is
            // restored afterwards.
            int tmpSize = (int)mDataSize;
            byte[] tmpData = new byte[tmpSize];
            System.arraycopy(mData, 0, tmpData, 0, tmpSize);
            bRet = allocMem(sz);
            if (bRet) {
                System.arraycopy(tmpData, 0, mData, 0, tmpSize);
                mDataSize = tmpSize;
            }
        }
        return bRet;
    }


    /**
     * Determines if buffer needs to be reallocated to hold more data.
     * If so, buffer is reallocated and existing data copied over.
     * @param sz - Number of bytes of additional space needed.
     * @return true=space available, false=not enough space
     */
    private boolean ensureAdditionalMem(int sz) {
        boolean bRet = true;

        // Grows to used plus requested bytes, which allocMem then rounds up to whole blocks.
        if ((mMemSize - (int)mDataSize) < sz) {
            bRet = reallocMem(sz + (int)mDataSize);
        }
        return bRet;
    }


    /**
     * Returns overall size of data in this media data source.
     */
    @Override
    public long getSize() {
        mbOpen = true;
        return mDataSize;
    }


    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        int numRead = -1;
        mbOpen = true;

        // A position at or past the end returns -1, which MediaDataSource takes as end of data.
        if (position < mDataSize) {
            int startPos = (int)position;
            int bytesAvailable = (int)mDataSize - startPos;
            numRead = Math.min(bytesAvailable, size);
            System.arraycopy(mData, startPos, buffer, offset, numRead);
        }
        return numRead;
    }


    @Override
    public synchronized void close() {
        if (mbOpen) {
            free();
            mbOpen = false;
            notify();
        }
    }


    public void free() {
        mData = null;
        mDataSize = 0;
        mMemSize = 0;
    }


    /**
     * Concatenates MP3 asset file to end of this MP3MediaDataSource
     * buffer. The buffer is grown as needed to hold the file.
     * @param ctx - Context used to call assetManager.openFd().
     * @param af - Asset name
     * @return true=success, false=failure
     */
    public boolean concatMP3File(Context ctx, String af) {
        boolean bRet = false;
        int bytesRead = 0;
        int sz = 0;

        AssetManager aman = ctx.getAssets();
        try (AssetFileDescriptor fd = aman.openFd(af)) {
            long elen = fd.getLength();
            // An unknown length (-1) reads nothing and returns false.
            if (elen != -1) {
                sz = (int)elen;
                bRet = ensureAdditionalMem(sz);
                if (bRet) {
                    FileInputStream fis = fd.createInputStream();
                    // Writes right after the existing data, and mDataSize grows by the count
                    // actually read.
                    bytesRead = fis.read(mData, (int)mDataSize, sz);
                    mDataSize += bytesRead;
                }
            }
        }
        catch (IOException e) {
            bRet = false;
        }
        return bRet;
    }


    public synchronized void waitForClose() {
        if (mbOpen) {
            try {
                // Returns once close() notifies, or early on interrupt. It never waits if no
                // reader has touched the source.
                wait();
            }
            catch (InterruptedException e) {
            }
        }
    }
}
