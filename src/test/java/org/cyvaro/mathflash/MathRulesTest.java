/*
 * Plain JUnit checks, run without launching the app. They cover how MathProblem computes and
 * prints, how Funcs.parseInput splits typed answers, how NPA names numbers as clip names, and the
 * operator, range and repeat rules of MathProblemGenerator. Operators are the Unicode signs:
 * U+2212 minus, U+00D7 times and U+00F7 divide.
 */
package org.cyvaro.mathflash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;

/** The rules a problem, its answer and its spoken names rest on. */
public class MathRulesTest {

    @Test
    public void calculateAppliesEachOperator() {
        assertEquals(new MathProblemAnswer(12, 0), new MathProblem(7, '+', 5).calculate());
        assertEquals(new MathProblemAnswer(-2, 0), new MathProblem(3, '\u2212', 5).calculate());
        assertEquals(new MathProblemAnswer(-21, 0), new MathProblem(-7, '\u00d7', 3).calculate());
        // Division truncates toward zero, the way Java's / and % do: 7 ÷ 2 is 3 r 1, and -7 ÷ 2 is
        // -3 r -1.
        assertEquals(new MathProblemAnswer(3, 1), new MathProblem(7, '\u00f7', 2).calculate());
        assertEquals(new MathProblemAnswer(-3, -1), new MathProblem(-7, '\u00f7', 2).calculate());
        // The remainder takes part in equality, so 3 r 0 is not 3 r 1.
        assertNotEquals(new MathProblemAnswer(3, 0), new MathProblem(7, '\u00f7', 2).calculate());
        // A negative right operand is shown in parentheses.
        assertEquals("5 \u2212 (-3)", new MathProblem(5, '\u2212', -3).toString());
    }

    @Test
    public void parseInputSplitsTheAnswerAtTheRemainder() {
        // Text before 'r' is the quotient and text after it the remainder. Without an 'r' the
        // remainder is 0, and empty input gives 0 r 0.
        assertEquals(new MathProblemAnswer(12, 3), Funcs.parseInput("12r3"));
        assertEquals(new MathProblemAnswer(-7, 0), Funcs.parseInput("-7"));
        assertEquals(new MathProblemAnswer(0, 0), Funcs.parseInput(""));
        // An empty side of the 'r' comes back as Integer.MIN_VALUE, so "r3" and "4r" are told
        // apart from a typed 0.
        assertEquals(new MathProblemAnswer(Integer.MIN_VALUE, 3), Funcs.parseInput("r3"));
        assertEquals(new MathProblemAnswer(4, Integer.MIN_VALUE), Funcs.parseInput("4r"));
    }

    @Test
    public void npaNamesGroupsScalesAndEndings() {
        NPA npa = new NPA();
        // Only the last name carries an ending: 'p' when the flag is false, 't' when it is true.
        assertEquals(Arrays.asList("0p"), npa.fileNamesForNumber(0, false));
        assertEquals(Arrays.asList("7t"), npa.fileNamesForNumber(7, true));
        // A negative number gets a leading "neg" name.
        assertEquals(Arrays.asList("neg", "42p"), npa.fileNamesForNumber(-42, false));
        // 120 splits into a hundreds count, "hundred" and the rest as one name.
        assertEquals(Arrays.asList("1", "hundred", "20p"), npa.fileNamesForNumber(120, false));
        assertEquals(Arrays.asList("2", "hundredt"), npa.fileNamesForNumber(200, true));
        // When a scale word ends the number, the ending goes on that word.
        assertEquals(Arrays.asList("20", "thousandp"), npa.fileNamesForNumber(20000, false));
        // The empty hundreds group of 3004 adds no names.
        assertEquals(Arrays.asList("3", "thousand", "4t"), npa.fileNamesForNumber(3004, true));
        assertEquals(Arrays.asList("1", "million", "5p"), npa.fileNamesForNumber(1000005, false));
        // 2147483647 is named group by group: 2 billion, 147 million, 483 thousand, 647.
        assertEquals(Arrays.asList("2", "billion", "1", "hundred", "47", "million", "4", "hundred", "83",
                "thousand", "6", "hundred", "47p"), npa.fileNamesForNumber(Integer.MAX_VALUE, false));
    }

    @Test
    public void generatorKeepsToItsOperatorsAndRange() {
        MathProblemGenerator gen = new MathProblemGenerator();
        // Only the second flag is on and the range is 1 through 9. Every problem must then be a
        // subtraction.
        gen.setGeneratorParms(false, true, false, false, false, false, 1, 9);
        MathProblem prev = null;
        for (int i = 0; i < 200; i++) {
            MathProblem mp = gen.generateProblem();
            assertEquals('\u2212', mp.getOperator());
            // The left value is never smaller than the right one, so no answer is negative.
            assertTrue(mp.toString(), mp.getLeftVal() >= mp.getRightVal() && mp.getRightVal() >= 1 && mp.getLeftVal() <= 9);
            // In 200 draws, no problem equals the one just before it.
            assertNotEquals(prev, mp);
            prev = mp;
        }
    }

    @Test
    public void generatorDividesEvenlyUnlessRemaindersAreOn() {
        MathProblemGenerator gen = new MathProblemGenerator();
        // With division alone and the range 0 through 12, every quotient must be whole. The
        // divisor must be above 1 and differ from the dividend.
        gen.setGeneratorParms(false, false, false, true, false, false, 0, 12);
        boolean remainderSeen = false;
        for (int i = 0; i < 200; i++) {
            MathProblem mp = gen.generateProblem();
            assertEquals(mp.toString(), 0, mp.calculate().getRemainder());
            assertTrue(mp.toString(), mp.getRightVal() > 1 && mp.getRightVal() != mp.getLeftVal());
        }
        gen.setGeneratorParms(false, false, false, true, true, true, 1, 12);
        for (int i = 0; i < 200; i++) {
            // Once the last two flags are also on, at least one of 200 problems must leave a
            // remainder.
            remainderSeen |= gen.generateProblem().calculate().getRemainder() != 0;
        }
        assertTrue(remainderSeen);
    }

    @Test
    public void drillHasNoRepeatsWhereTheRangeAllows() {
        MathProblemGenerator gen = new MathProblemGenerator();
        gen.setGeneratorParms(true, false, true, false, false, false, 1, 10);
        // 20 problems drawn from 1 through 10 must have 20 different texts.
        ArrayList<MathProblem> drill = gen.generateDrill(20);
        assertEquals(20, drill.size());
        assertEquals(20, drill.stream().map(MathProblem::toString).collect(Collectors.toSet()).size());
    }
}
