/*
 * Produces random arithmetic problems and drills from a GeneratorSettings holding operand ranges,
 * enabled operators and division rules. generateProblem picks one operator, then redraws operands
 * until the pair passes the division rules and differs from the previously generated problem,
 * which is remembered across calls. generateDrill builds a list from generateProblem and then
 * tries, over a bounded number of passes, to replace repeated problems. setGeneratorParms must be
 * called before generating to change the defaults of 1 to 10 with all four operators.
 */
package org.cyvaro.mathflash;

import java.util.ArrayList;
import java.util.Random;

public class MathProblemGenerator implements Constants {

    private int mPrevLeftVal = 0;
    private char mPrevOperator = 0;
    private int mPrevRightVal = 0;
    private Random mRnd = new Random();

    private GeneratorSettings mSettings = new GeneratorSettings();

    private int randomIntInRange(int min, int max) {
        // Inclusive on both ends: min 1, max 10 draws nextInt(10), giving 0..9, then adds 1 for
        // 1..10.
        return mRnd.nextInt((max - min) + 1) + min;
    }


    /**
     * Creates and returns a random math problem.
     */
    public MathProblem generateProblem() {
        int left = 0;
        int right = 0;
        char op;
        boolean bFoundProblem = false;

        // The operator is chosen once; only the operands are retried.
        int opIndex = mRnd.nextInt(mSettings.mOperators.length());
        op = mSettings.mOperators.charAt(opIndex);

        while (!bFoundProblem) {
            left = randomIntInRange(mSettings.mMinLeftVal,
                    mSettings.mMaxLeftVal);
            right = randomIntInRange(mSettings.mMinRightVal,
                    mSettings.mMaxRightVal);

            // For division, and for subtraction when the left range is non-negative, the
            // larger-magnitude operand is moved left: drawing 3 and 8 yields 8 − 3 or 8 ÷ 3 rather
            // than 3 − 8 or 3 ÷ 8.
            if ((Math.abs(right) > Math.abs(left)) &&
                    (((('\u2212' == op) && (mSettings.mMinLeftVal >= 0)) ||
                    ('\u00f7' == op)))) {
                int tmp = left;
                left = right;
                right = tmp;
            }
            bFoundProblem = true;

            // Unless obvious division is allowed, n ÷ n and n ÷ 1 are rejected and redrawn.
            if (!mSettings.mObviousDivision) {
                if ('\u00f7' == op)
                    if ((right == left) || (1 == right)) {
                        bFoundProblem = false;
                    }
            }
            if ('\u00f7' == op && right == 0) {
                bFoundProblem = false;
            }
            else if (!mSettings.mRemainders && '\u00f7' == op) {
                // With remainders off, only exact divisions pass: 8 ÷ 3 leaves 2 and is redrawn, 8
                // ÷ 4 is kept.
                if (left % right != 0) {
                    bFoundProblem = false;
                }
            }
            // Repeating the problem generated just before is rejected, so two consecutive calls
            // never return the same problem.
            if ((left == mPrevLeftVal) && op == mPrevOperator && right == mPrevRightVal) {
                bFoundProblem = false;
            }
        }

        mPrevLeftVal = left;
        mPrevOperator = op;
        mPrevRightVal = right;

        return new MathProblem(left, op, right);
    }


    /**
     * Sets generator parameters. The same value range is used
     * for both the left and the right operand.
     */
    public void setGeneratorParms(boolean bAddition,
                                  boolean bSubtraction,
                                  boolean bMultiplication,
                                  boolean bDivision,
                                  boolean bRemainders,
                                  boolean bObviousDivision,
                                  int iMinVal,
                                  int iMaxVal) {
        mSettings.setParms(bAddition, bSubtraction, bMultiplication, bDivision,
                bRemainders, bObviousDivision, iMinVal, iMaxVal,
                iMinVal, iMaxVal);
    }


    public ArrayList<MathProblem> generateDrill(int sz) {
        // Caps the de-duplication at 10 passes; if replacements keep failing, the drill is
        // returned with its repeats.
        final int MAX_COUNT = 10;
        ArrayList<MathProblem> drill = new ArrayList<MathProblem>();

        for (int i = 0; i < sz; ++i) {
            drill.add(generateProblem());
        }

        // Make sure drill doesn't have duplicates.
        boolean bDone = false;
        int iCount = 0;
        while (!bDone && iCount < MAX_COUNT) {
            int iDupCount = 0;
            for (int i = 0; i < drill.size(); ++i) {
                MathProblem mp = drill.get(i);
                // Each copy of a repeated problem counts, so a pair adds 2 to iDupCount; a
                // replacement is stored only if it differs from the current problem and is absent
                // from the drill.
                if ((Funcs.countOfItem(drill, mp)) > 1) {
                    ++iDupCount;
                    MathProblem tmpmp = generateProblem();
                    if (!tmpmp.equals(mp)) {
                        if (Funcs.countOfItem(drill, tmpmp) == 0) {
                            drill.set(i, tmpmp);
                        }
                    }
                }
            }
            // A pass with no repeats ends the loop; only passes that found repeats use up the pass
            // limit.
            if (iDupCount == 0) {
                bDone = true;
            } else {
                ++iCount;
            }
        }

        return drill;
    }


    // -------------------------------------------------------
    //              C L A S S  GeneratorSettings
    // -------------------------------------------------------

    public class GeneratorSettings {
        private int mMinLeftVal = 1;
        private int mMaxLeftVal = 10;
        private int mMinRightVal = 1;
        private int mMaxRightVal = 10;
        /**
         * Defaults enable all four operators, matching the characters calculate recognises.
         */
        private String mOperators = "+\u2212\u00D7\u00F7";
        private boolean mRemainders = false;
        private boolean mObviousDivision = false;


        public GeneratorSettings() {
        }


        public void setParms(boolean bAddition,
                             boolean bSubtraction,
                             boolean bMultiplication,
                             boolean bDivision,
                             boolean bRemainders,
                             boolean bObviousDivision,
                             int minLeft,
                             int maxLeft,
                             int minRight,
                             int maxRight) {
            // Enabled operators are appended in the fixed order +, −, ×, ÷; with none enabled the
            // string is empty.
            String op = "";
            if (bAddition) {
                op += "+";
            }
            if (bSubtraction) {
                op += "\u2212";
            }
            if (bMultiplication) {
                op += "\u00d7";
            }
            if (bDivision) {
                op += "\u00f7";
            }

            mMinLeftVal = minLeft;
            mMaxLeftVal = maxLeft;
            mMinRightVal = minRight;
            mMaxRightVal = maxRight;
            mOperators = op;
            mRemainders = bRemainders;
            mObviousDivision = bObviousDivision;
        }
    }
}
