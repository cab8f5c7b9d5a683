/*
 * Holds the result of MathProblem.calculate: the answer and, for division, the remainder. Two
 * answers are equal only when both values match.
 */
package org.cyvaro.mathflash;

public class MathProblemAnswer {
    private int mAnswer;
    private int mRemainder;

    public MathProblemAnswer(int a, int r) {
        mAnswer = a;
        mRemainder = r;
    }

    public int getAnswer() { return mAnswer; }

    public int getRemainder() { return mRemainder; }

	public boolean equals(Object obj) {
		boolean bRet = false;
		if (obj != null) {
			bRet = mAnswer == ((MathProblemAnswer)obj).mAnswer &&
					mRemainder == ((MathProblemAnswer)obj).mRemainder;
			}
		return bRet;
		}

}
