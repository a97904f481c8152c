/*
 * Starts ZalteRo_2 afresh in MicroEmulator's headless host before each test, waits for the chat
 * canvas and then drives it the way a user would: key presses, the message box, the language list,
 * and the midlet's own Command objects fired through commandAction. Each test checks the text the
 * canvas shows (scroll line and soft-key labels) or the alerts that come up. shows polls the
 * display because screens become current only after the host switches them. Tests that call
 * start() again replace both midlet and chat, so later steps act on the new instance.
 */
package ZalteRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * One test a job, with ZalteRo_2 started by MicroEmulator's headless host and driven through its
 * screens, keys and commands.
 */
public class ZalteRoJobsTest {
    ZalteRo_2 midlet;
    ChatCanvas chat;

    @Before
    public void start() throws Exception {
        // Set before Headless.main so AWT runs without a display device.
        System.setProperty("java.awt.headless", "true");
        // The arguments give the host in-memory record storage, the system class loader for the
        // test classpath, and the midlet class to launch.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "ZalteRo.ZalteRo_2"});
        // The cast holds only while the host's current midlet is the one just launched.
        midlet = (ZalteRo_2) MIDletBridge.getCurrentMIDlet();
        // Every test begins from the chat canvas, so setup fails early if it never appears.
        chat = (ChatCanvas) shows(ChatCanvas.class);
    }

    /** Waits for the host to make a screen of that class current. */
    Displayable shows(Class<?> screen) throws InterruptedException {
        // 100 tries 20 ms apart allow about two seconds before the error names whatever screen is
        // current instead.
        for (int i = 0; i < 100; i++) {
            Displayable current = Display.getDisplay(midlet).getCurrent();
            if (screen.isInstance(current)) {
                return current;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(screen.getSimpleName() + " is not shown: " + Display.getDisplay(midlet).getCurrent());
    }

    void command(String field) throws Exception {
        // The commands are read by reflection with access checks off, so the midlet receives the
        // very Command objects it compares against.
        java.lang.reflect.Field f = ZalteRo_2.class.getDeclaredField(field);
        f.setAccessible(true);
        // Passing chat makes the command look as if it came from the chat canvas.
        midlet.commandAction((Command) f.get(midlet), chat);
    }

    void key(int gameAction) {
        // Game actions are mapped through the canvas's own key codes, so the tests do not depend
        // on a device key layout.
        chat.keyPressed(chat.getKeyCode(gameAction));
    }

    /** Opens the message box with UP, sends the line with OK and returns the reply in the scroller. */
    String say(String line) throws Exception {
        key(Canvas.UP);
        MessageBox box = (MessageBox) shows(MessageBox.class);
        box.setString(line);
        box.commandAction(MessageBox.okCommand, box);
        shows(ChatCanvas.class);
        // Read only after the canvas is current again, when the reply has been placed in the
        // scroller.
        return chat.scrollText;
    }

    void pickLanguage(int index) throws Exception {
        command("languageCommand");
        LanguageList list = (LanguageList) shows(LanguageList.class);
        // The list must offer eight languages before one is chosen.
        assertEquals(8, list.size());
        list.setSelectedIndex(index, true);
        // Selecting and then firing SELECT_COMMAND is what an implicit list does when an entry is
        // picked.
        list.commandAction(List.SELECT_COMMAND, list);
        shows(ChatCanvas.class);
    }

    @Test
    public void startShowsHelloAndSoftKeys() {
        assertEquals("Hello", chat.scrollText);
        assertEquals("NO <-", chat.leftSoftText);
        assertEquals("-> YES", chat.rightSoftText);
    }

    @Test
    public void chatSendsLineAndClearEmptiesField() throws Exception {
        command("chatCommand");
        MessageBox box = (MessageBox) shows(MessageBox.class);
        assertEquals("MESSSAGE", box.getTitle());
        box.setString("hello");
        box.commandAction(MessageBox.clearCommand, box);
        assertEquals("", box.getString());
        // After the field is cleared, the first line said to the bot draws the name question.
        assertEquals("What is your name ?", say("hello bot"));
    }

    @Test
    public void nameDialogueGreetsTheConfirmedName() throws Exception {
        assertEquals("What is your name ?", say("hello bot"));
        // The name comes back upper-cased inside the question, and "yes" then confirms it.
        assertEquals("TINA IS YOUR NAME ?", say("Tina"));
        assertEquals("NICE TO MEET YOU TINA", say("yes"));
    }

    @Test
    public void nameDialogueEndsWithNoNameOrStranger() throws Exception {
        say("hello");
        say("Tina");
        assertEquals("NO NAME !", say("no"));
        // A fresh midlet restarts the dialogue, and an answer that is neither yes nor no ends it
        // with the stranger line.
        start();
        say("hello");
        say("Bob");
        assertEquals("STAY A STRANGER", say("maybe"));
    }

    @Test
    public void dateLineOnceThenKeywordsOutscoreRandomLine() throws Exception {
        say("hello");
        say("Tina");
        say("yes");
        // Day and month are set directly, so the date line does not depend on the emulator clock;
        // it is given once, then a repeated keyword decides the reply.
        midlet.day = 25;
        midlet.month = 12;
        assertEquals("25/12: MERRY CHRISTMAS", say("hello there"));
        assertNotEquals("25/12: MERRY CHRISTMAS", say("hello there"));
        assertEquals("FUNNY", say("lol lol"));
    }

    @Test
    public void everyFourthSilenceGetsTheHand() throws Exception {
        // Three empty lines get the same prompt and the fourth gets a different one.
        for (int i = 0; i < 3; i++) {
            assertEquals("Nothing to say ?", say(""));
        }
        assertEquals("Talk to my Hand !!!", say(""));
    }

    @Test
    public void canvasKeysAnswerYesNoAndEmpty() throws Exception {
        say("hello");
        say("Tina");
        // RIGHT answers yes, LEFT answers no and FIRE sends an empty line, which is the silence
        // reply.
        key(Canvas.RIGHT);
        assertEquals("NICE TO MEET YOU TINA", chat.scrollText);
        start();
        say("hello");
        say("Tina");
        key(Canvas.LEFT);
        assertEquals("NO NAME !", chat.scrollText);
        key(Canvas.FIRE);
        assertEquals("Nothing to say ?", chat.scrollText);
    }

    @Test
    public void languageListSwitchesWordsAndSoftKeys() throws Exception {
        // Entry 1 switches the scroll text, both soft labels and the dialogue to French.
        pickLanguage(1);
        assertEquals(1, midlet.language);
        assertEquals("Lang : Francais", chat.scrollText);
        assertEquals("NON <-", chat.leftSoftText);
        assertEquals("-> OUI", chat.rightSoftText);
        assertEquals("QUEL EST TON NOM ?", say("bonjour"));
    }

    @Test
    public void helpAlertFollowsTheLanguage() throws Exception {
        command("helpCommand");
        Alert help = (Alert) shows(Alert.class);
        assertEquals("Help", help.getTitle());
        assertTrue(help.getString().startsWith("Use the MENU"));
        pickLanguage(1);
        command("helpCommand");
        help = (Alert) shows(Alert.class);
        assertTrue(help.getString().startsWith("MENU : "));
    }

    @Test
    public void aboutAndInitShowTheAboutAlert() throws Exception {
        // The midlet restarts for each command, so the About alert cannot be left over from the
        // previous pass.
        for (String field : new String[] {"aboutCommand", "initCommand"}) {
            start();
            command(field);
            Alert about = (Alert) shows(Alert.class);
            assertEquals("About", about.getTitle());
            assertNotNull(about.getImage());
        }
    }

    @Test
    public void exitStopsFacesAndTellsTheHost() throws Exception {
        command("exitCommand");
        // Exit empties the first face slot, sets the face count to zero and lets the host drop the
        // midlet.
        assertNull(ChatCanvas.faces[0]);
        assertEquals(0, chat.faceCount);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void splitWordsSkipsEmptyWordsAndStopsAtForty() {
        // Leading and doubled spaces yield no empty words; a 45-word line keeps only its first 40.
        midlet.splitWords("  HELLO  BIG BOT", ' ');
        assertEquals(3, midlet.wordCount);
        assertEquals("HELLO", midlet.words[0]);
        assertEquals("BIG", midlet.words[1]);
        assertEquals("BOT", midlet.words[2]);
        StringBuffer line = new StringBuffer("W0");
        for (int i = 1; i < 45; i++) {
            line.append(" W").append(i);
        }
        midlet.splitWords(line.toString(), ' ');
        assertEquals(40, midlet.wordCount);
        assertEquals("W39", midlet.words[39]);
    }
}
