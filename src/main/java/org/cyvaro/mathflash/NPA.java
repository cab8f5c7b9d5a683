package org.cyvaro.mathflash;

import java.util.ArrayList;

/**
 * Turns an int into the ordered list of audio file names that speak it, working in groups of three
 * digits.
 */
public class NPA {

    // Chop off the digits one by one until there are none left
    private int numDigits(int num) {
        // Returns 0 for 0, which fileNamesForNumber treats as the lone-zero case.
        int numCalculated = 0;
        while (0 != num) {
            num /= 10;
            numCalculated++;
        }
        return numCalculated;
    }

    // The primary group gets the end-of-phrase ("p") or suppressed ("t") suffix on its last word
    private ArrayList<String> fileNamesForTriplet(int num, int scale, boolean bIsPrimary, boolean bSuppressEnd) {
        // Only the primary group gets the "p"/"t" ending. Its scale word takes it when there is
        // one, otherwise its last word does. E.g. 120 at scale 0 gives "1","hundred","20p". 200
        // gives "2","hundredp".
        ArrayList<String> fileNames = new ArrayList<>();

        if (num > 99) {
            int hundreds = num / 100;
            num %= 100;

            String strHundreds = Integer.toString(hundreds);
            fileNames.add(strHundreds);

            if (0 != num) {
                fileNames.add("hundred");
            } else if (!bIsPrimary || 0 != scale) {
                fileNames.add("hundred");
            } else if (!bSuppressEnd) {
                fileNames.add("hundredp");
            } else {
                fileNames.add("hundredt");
            }
        }

        if (0 != num) {
            // Gather the last two digits
            String strNum = Integer.toString(num);
            if (0 != scale) {
                fileNames.add(strNum);
            } else if (!bSuppressEnd) {
                fileNames.add(strNum + "p");
            } else {
                fileNames.add(strNum + "t");
            }
        }

        // Now add the terminator on the scale name
        String strSuffix = "";
        if (bIsPrimary) {
            strSuffix = (bSuppressEnd) ? "t" : "p";
        }

        if (1 == scale) {
            fileNames.add("thousand" + strSuffix);
        } else if (2 == scale) {
            fileNames.add("million" + strSuffix);
        } else if (3 == scale) {
            fileNames.add("billion" + strSuffix);
        }

        return fileNames;
    }

    public ArrayList<String> fileNamesForNumber(int num, boolean bSuppressEnd) {
        int nPrimary = -1;      // The lowest scale that is non-zero
        // Four slots reach billions, enough for the ten digits an int can hold.
        int triplets[] = {0, 0, 0, 0};
        int numDigits = 0;
        ArrayList<String> fileNames = new ArrayList<>();

        if (num < 0) {
            num = Math.abs(num);
            fileNames.add("neg");
        }

        numDigits = numDigits(num);
        if (0 == numDigits) {
            // Quickly handle the degenerate case of a single zero digit specially
            if (!bSuppressEnd) {
                fileNames.add("0p");
            } else {
                fileNames.add("0t");
            }
            return fileNames;
        }

        // We reduce the number in groups of three digits
        int numGroups = (numDigits - 1) / 3 + 1;
        for (int scale = 0; scale < numGroups; ++scale) {
            triplets[scale] = num % 1000;
            if (-1 == nPrimary && 0 != triplets[scale]) {
                // First non-zero group is the primary
                nPrimary = scale;
            }
            num /= 1000;
        }

        // Now create the file-names for all the non-zero groups
        for (int i = numGroups - 1; i >= 0; --i) {
            // All-zero groups are skipped. So 1,000,005 gives "1","million","5p" and 2,000,000
            // gives "2","millionp".
            if (0 != triplets[i]) {
                boolean bIsPrimary = (i == nPrimary);
                ArrayList<String> part = fileNamesForTriplet(triplets[i], i, bIsPrimary, bSuppressEnd);
                fileNames.addAll(part);
            }
        }

        return fileNames;
    }

}
