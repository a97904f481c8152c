/*
 * Calls Vocabulary's look-ups and ZalteRo_2.ReplyBuilder's scoring directly, with no emulator
 * running, to pin the rules the chat replies are built from.
 */
package ZalteRo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules that the replies rest on: vocabulary look-ups and reply scoring. */
public class ZalteRoRulesTest {
    Vocabulary vocabulary = new Vocabulary();

    @Test
    public void classifyAnswerMatchesWholeLinesInAnyLanguage() {
        // Only a whole line from a known list counts: a yes word gives 0, a no word gives 1, and
        // anything else, including extra words or an empty line, gives 3.
        assertEquals(0, vocabulary.classifyAnswer("SI"));
        assertEquals(1, vocabulary.classifyAnswer("NEIN"));
        assertEquals(3, vocabulary.classifyAnswer("YES PLEASE"));
        assertEquals(3, vocabulary.classifyAnswer(""));
    }

    @Test
    public void dateMessageForFixedDatesAndTheRestOfTheYear() {
        // Each row holds day, month and the expected language-0 text; the last row expects an
        // empty string.
        String[][] dates = {
            {"1", "1", "HAPPY NEW YEAR"},
            {"14", "2", "Valentin's lovers fest today"},
            {"1", "4", "Today you can make lots of jokes !"},
            {"31", "10", "It is Haloween"},
            {"25", "12", "MERRY CHRISTMAS"},
            {"31", "12", "It is Sylvester day"},
            {"2", "10", "HAPPY NEW YEAR"},
            {"30", "9", ""}
        };
        for (int i = 0; i < dates.length; i++) {
            assertEquals(dates[i][2], vocabulary.getDateMessage(Integer.parseInt(dates[i][0]), Integer.parseInt(dates[i][1]), 0));
        }
    }

    @Test
    public void wordAndReplyLookUps() {
        assertEquals("?", vocabulary.getWord(14, 0));
        assertEquals("Hello", vocabulary.getWord(3, 8));
        // findReply takes a keyword and a language and returns the empty string when the keyword
        // is unknown.
        assertEquals("Fugit irreparabile tempus", Vocabulary.findReply("TIME", 0));
        assertEquals("", Vocabulary.findReply("NOTHING", 0));
    }

    @Test
    public void replyBuilderAddsRepeatsAndDropsEmptyAndEleventh() {
        ZalteRo_2.ReplyBuilder builder = new ZalteRo_2.ReplyBuilder();
        // The empty reply is dropped despite its score of 90, and adding A twice (30 + 30 = 60)
        // beats B's 50.
        builder.add("", 0, 90, 0, 0);
        builder.add("A", 0, 30, 0, 0);
        builder.add("B", 0, 50, 0, 0);
        builder.add("A", 0, 30, 0, 0);
        assertEquals("A", builder.best());
        for (int i = 0; i < 8; i++) {
            builder.add("C" + i, 0, 1, 0, 0);
        }
        // A, B and the eight C entries fill ten places, so the eleventh is dropped and its 99
        // never wins.
        builder.add("ELEVENTH", 0, 99, 0, 0);
        assertEquals("A", builder.best());
    }
}
