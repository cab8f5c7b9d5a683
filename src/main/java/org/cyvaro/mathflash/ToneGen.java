package org.cyvaro.mathflash;

public class ToneGen {

    /**
     * Returns 16-bit samples whose peak comes from the gain in dB. E.g. -6 dB gives 32768 * 0.501
     * ≈ 16422; 0 dB and above give full scale, 32767.
     */
    public static short[] squareWave(int nSampleRate, float freqHz, float seconds, float fGainDB) {
        int nSamples = (int)(seconds * nSampleRate);
        short fMax = (short)Math.min(Short.MAX_VALUE, 32768 * Math.pow(10, fGainDB / 20));

        // Number of samples in one full period, split between the hi and lo states
        int nClocks = Math.round(nSampleRate / freqHz);
        int nClocksHi = nClocks / 2;
        int nClocksLo = nClocks / 2;
        if (nClocks % 2 != 0) ++nClocksLo;

        int nCount = nClocksHi;
        short state = 1;    // We start in the 'hi' state
        short[] squareWave = new short[nSamples];
        for (int i = 0; i < nSamples; ++i) {
            squareWave[i] = (short)(fMax * state);
            --nCount;
            if (0 == nCount) {
                state *= -1;
                nCount = (state >= 0) ? nClocksHi : nClocksLo;
            }
        }

        return squareWave;
    }
}
