/*
 * One arithmetic flash-card problem: a left operand, an operator character and a right operand,
 * with calculate producing the matching MathProblemAnswer. Subtraction, multiplication and
 * division use the Unicode minus, times and division signs rather than ASCII, and the string forms
 * wrap a negative right operand in parentheses.
 */
package org.cyvaro.mathflash;

import java.io.Serializable;

public class MathProblem implements Serializable, Constants {
    private int mLeftVal = 1;
    private int mRightVal = 1;
    private char mOperator = '+';

    public MathProblem() {
    }


    public MathProblem(int lv, char op, int rv) {
        mLeftVal = lv;
        mOperator = op;
        mRightVal = rv;
    }


    /**
     * Problems are equal when operands and operator all match.
     */
    public boolean equals(Object obj) {
        boolean bRet = false;
        if (obj != null) {
            bRet = mLeftVal == ((MathProblem) obj).mLeftVal
                    && mOperator == ((MathProblem) obj).mOperator
                    && mRightVal == ((MathProblem) obj).mRightVal;
        }
        return bRet;
    }


    /**
     * Any other operator character falls through the switch and yields an answer of 0 with
     * remainder 0.
     */
    public MathProblemAnswer calculate() {
        int answer = 0;
        int remainder = 0;

        switch (mOperator) {
            case '+':
                answer = mLeftVal + mRightVal;
                break;
            case '\u2212':
                answer = mLeftVal - mRightVal;
                break;
            case '\u00d7':
                answer = mLeftVal * mRightVal;
                break;
            case '\u00f7':
                // Integer division truncates toward zero: 17 ÷ 5 gives answer 3, remainder 2, and
                // -7 ÷ 2 gives -3, remainder -1.
                answer = mLeftVal / mRightVal;
                remainder = mLeftVal % mRightVal;
                break;
        }
        return new MathProblemAnswer(answer, remainder);
    }

    public int getLeftVal() { return mLeftVal; }

    public String getLeftValAsString() { return Integer.toString(mLeftVal); }

    public char getOperator() { return mOperator; }

    public String getOperatorAsString() { return Character.toString(mOperator); }

    public int getRightVal() { return mRightVal; }

    public String getRightValAsString() {
        String s = Integer.toString(mRightVal);
        // A negative right operand is parenthesised, so 3 − -4 prints as "(-4)".
        if (mRightVal < 0) {
            s = String.format("(%d)", mRightVal);
        }
        return s;
    }

    public void setLeftVal(int lv) { mLeftVal = lv; }

    public void setOperator(char op) { mOperator = op; }

    public void setRightVal(int rv) { mRightVal = rv; }


    public String toString() {
        String result;
        if (this.mRightVal >= 0) {
            result = String.format("%d %c %d",
                            this.mLeftVal,
                            this.mOperator,
                            this.mRightVal);
        } else {
            result = String.format("%d %c (%d)",
                            this.mLeftVal,
                            this.mOperator,
                            this.mRightVal);
        }
        return result;
    }
}
