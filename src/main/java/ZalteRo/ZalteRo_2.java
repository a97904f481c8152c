/*
 * Runs the chatbot as a MIDlet. The constructor builds a ChatCanvas, attaches the menu commands
 * and records today's day and month, and commandAction switches between the canvas, the language
 * list, the message box and the help and about screens. Input reaches generateReply through
 * replayReply, sayYes, sayNo or clearInput; it splits the uppercased text into words, advances a
 * name-asking dialogue held in ConversationState and NameMemory, and passes scored candidates to a
 * ReplyBuilder. Name-dialogue replies score 90, the one-time date message 50, and a random filler
 * and each keyword reply 40, and the highest-scoring candidate goes to the canvas scroller.
 */
package ZalteRo;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class ZalteRo_2 extends MIDlet implements CommandListener {
    Display display;
    ChatCanvas chat;
    /**
     * Field initializers run before the constructor body, so both screens receive this MIDlet
     * before display is set; LanguageList writes the chosen language back through it.
     */
    LanguageList languageList = new LanguageList(this);
    MessageBox messageBox = new MessageBox(this);
    private Command exitCommand = new Command("Exit",
            Command.EXIT, 99);
    private Command helpCommand = new Command("Help",
            Command.HELP, 2);
    private Command aboutCommand = new Command("About",
            Command.SCREEN, 2);
    private Command languageCommand = new Command("Langue",
            Command.SCREEN, 1);
    private Command initCommand = new Command("Init",
            Command.SCREEN, 3);
    private Command chatCommand = new Command("Chat",
            Command.SCREEN, 1);
    private Command returnCommand = new Command("Return",
            Command.SCREEN, 1);

/* Application data */
    int introShown = 0;
    /**
     * Counts empty inputs and is reset only after passing 3, not when a non-empty input arrives.
     */
    int silenceCount = 0;
    /**
     * Calendar month 1 to 12 and day of month, both set in the constructor and passed to
     * getDateMessage.
     */
    int month = 0;
    int day = 0;
    public String lastReply = "";
    /**
     * Column index 0 to 7 into Vocabulary.words, set by LanguageList.commandAction.
     */
    public int language = 0;
    static Random random = new Random();
    Vocabulary vocabulary = new Vocabulary();
    NameMemory nameMemory = new NameMemory();
    ConversationState conversationState = new ConversationState();
    int wordCount = 0;
    /**
     * Filled by splitWords; only the first wordCount entries belong to the current input.
     */
    String[] words = new String[40];


    public ZalteRo_2() {
        /* Get the current display */
        display = Display.getDisplay(this);
        /* Create a dynamic canvas screen */
        chat = new ChatCanvas(display, 40, this);
        /* Add the menu commands to this screen */
        chat.addCommand(exitCommand);
        chat.addCommand(helpCommand);
        chat.addCommand(aboutCommand);
        chat.addCommand(languageCommand);
        chat.addCommand(initCommand);
        chat.addCommand(chatCommand);
        /* Listen to menu Command Events */
        chat.setCommandListener(this);
        // Get the month and day of today.
        Date today = new Date(); // Get today
        Calendar cal = Calendar.getInstance(); // To get the calendar from the default
        // time zone and with default locale.
        cal.setTime(today); // Set to today
        // Calendar.MONTH counts from 0, so adding 1 makes January 1, as getDateMessage expects.
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DATE);
        // This fills slots 0 and 1, but nameIndex stays -1, so hasName stays false until the user
        // confirms a name.
        nameMemory.setDefaultNames();
        conversationState.reset();
    }

    public void startApp() throws MIDletStateChangeException {
        chat.startFaces();
        // The soft keys show the yes and no words of the current language, and the scroller starts
        // with the greeting (row 3).
        chat.setSoftKeyLabels(vocabulary.getWord(0, language), vocabulary.getWord(1, language));
        chat.setScrollText(vocabulary.getWord(3, language));
    }

    public void pauseApp() {
        // Application is being paused
        chat.pauseFaces();
    }

    /* Get called when MIDlet is terminated. Do clean up tasks here */
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // Application is being killed
        chat.stopFaces();
        // The message box reference is cleared before asking for garbage collection.
        messageBox = null;
        System.gc();
    }
    /*********** Start Public functions  ***********/

    public void replayReply() {
        // The scroller first shows lastReply itself, then the reply generated from it.
        chat.startFaces();
        chat.setScrollText(lastReply);  // put the Answer only once in the scroller
        chat.setScrollText(generateReply(lastReply));  // Generate a reply
    }

    /* Set the language indicator */
    public void showLanguage() {
        String lang = "Lang : ";
        // The canvas faces are restarted here because the language command paused them before the
        // list was shown.
        chat.startFaces();
        chat.setSoftKeyLabels(vocabulary.getWord(0, language), vocabulary.getWord(1, language));
        lang = lang + vocabulary.getWord(2, language);
        chat.setScrollText(lang);  // Write the language name to the scroller
    }

    /* Nice NO function */
    public void sayNo() {
        // The localized no word is fed in as input, so classifyAnswer returns 1 and the name
        // confirmation step takes its "no" branch.
        lastReply = vocabulary.getWord(1, language);
        System.out.println("I SAY NO=" + lastReply);
        chat.setScrollText(generateReply(lastReply));  // Generate a reply
    }

    /* Nice YES function */
    public void sayYes() {
        lastReply = vocabulary.getWord(0, language);
        System.out.println("I SAY YES=" + lastReply);
        chat.setScrollText(generateReply(lastReply));  // Generate a reply
    }

    /* Clear the last input and generate a reply */
    public void clearInput() {
        // An empty input takes the silence branch of generateReply.
        lastReply = "";
        chat.setScrollText(generateReply(lastReply));  // Generate a reply
    }

    public void commandAction(Command c, Displayable screen) {
        // Get called when a command occurs on the given screen
        if (c == aboutCommand) {
            AboutDialog.showAbout(display);
            return;
        }
        if (c == languageCommand) {
            // The faces are paused before the list replaces the canvas; showLanguage restarts them
            // after a choice.
            languageList.refreshItems(language);  // last selected item
            pauseApp();
            display.setCurrent(languageList);
            return;
        }
        if (c == initCommand) {
            // Init opens the same about dialog as About.
            AboutDialog.showAbout(display);
            return;
        }
        if (c == helpCommand) {
            HelpAlert.showHelp(display, language);
            return;
        }
        if (c == chatCommand) {
            showChatScreen();
            return;
        }
        if (c == exitCommand) {
            // If destroyApp throws, notifyDestroyed is skipped and the MIDlet keeps running.
            try {
                destroyApp(false);
                notifyDestroyed();
            } catch (MIDletStateChangeException ex) {
                /* Ignore Exit state change exception... */
            }
            return;
        }
        if (c == returnCommand) {
            chat.startFaces();
            return;
        }
    }
    /********* End Public Functions **************/

    public void showChatScreen() {
        // The faces are paused while the message box is shown.
        pauseApp();
        display.setCurrent(messageBox);
    }

/* Replay function : stupid mode plus yes/no plus name memory */
    public String generateReply(String question) {
        /* Create a builder object */
        ReplyBuilder builder = new ReplyBuilder();
        int rnd = 0;
        String[] categoryReplies = {"Please tell me something !",
            "Use Chat option",
            "Write a word !",
            "So boring...",
            "Talk to my Hand, buddy !",
            "Reste cool",
            "Hasta la vista baby !",
            "No problemo",
            "MAY BE"
        };
        /* If there is no data on the input line... */
        if (question.length() == 0) {
            // Example: the fourth empty input pushes the count to 4, shows face 3, resets the
            // count and returns "Talk to my Hand !!!"; earlier empty inputs get "Nothing to say
            // ?".
            silenceCount++;
            if (silenceCount > 3) {
                silenceCount = 0;
                chat.setFace(3);
                return "Talk to my Hand !!!";
            }
            return "Nothing to say ?";
        }
        // Uppercasing lets yes/no detection and keyword lookup match the uppercase vocabulary.
        question = question.toUpperCase();

        /* Split the input sentence into words */
        splitWords(question, ' ');
        conversationState.input = question;
        // The whole input is classified, not each word, so "YES PLEASE" gives 3 and counts as
        // neither yes nor no.
        conversationState.setYesNo(vocabulary.classifyAnswer(question));
        chat.setFace(2);
        /* does the agent know my name ? */
        if (!nameMemory.hasName()) {
            // Only the first call changes lastCode (0 to 1) and resets step to 0; later calls keep
            // the current step.
            conversationState.setCode(1); // Name category
            if (conversationState.step == 0) {
                // Step 0 asks for the name (row 7); the next input is taken as the name.
                builder.add(vocabulary.getWord(7, language), 0, 90, 0, 0);
                conversationState.step = 1;
            } else if (conversationState.step == 1) {
                // In English, input "ANNA" produces "ANNA IS YOUR NAME ?", and "ANNA" is kept as
                // the candidate name.
                builder.add(conversationState.input + vocabulary.getWord(8, language), 0, 90, 0, 0);
                conversationState.name = conversationState.input;
                conversationState.step = 2;
            } else if (conversationState.step == 2) {
                // A yes in any language stores the name, so hasName becomes true and this block is
                // skipped from then on.
                if (conversationState.isYes) {
                    nameMemory.setName(conversationState.name);
                    builder.add(vocabulary.getWord(9, language) + " " + conversationState.name, 0, 90, 0, 0);
                } else {
                    if (conversationState.isNo)
                    {
                        builder.add(vocabulary.getWord(10, language), 0, 90, 0, 0);
                    } else {
                        builder.add(vocabulary.getWord(11, language), 0, 90, 0, 0);
                    }
                }
                // Step 98 ends the dialogue whatever the answer; if the name was not stored, later
                // calls enter this block but match no step and add nothing.
                conversationState.step = 98;
            }

        }


        // Step 98 set during the confirmation call becomes 99 in the same call, so the date
        // message is added once, on the call after the confirmation.
        if (introShown == 0 && conversationState.step == 99) {
            String message = vocabulary.getDateMessage(day, month, language);
            if (message.length() != 0) {
                builder.add(day + "/" + month + ": " + message, 0, 50, 0, 0);
            }
            introShown = 1;
        } else if (conversationState.step == 98) {
            conversationState.step = 99;
        }
        /* Replay an All purpose random answer */
        rnd = (random.nextInt() >>> 1);
        rnd = rnd % (categoryReplies.length);
        if (rnd >= categoryReplies.length) {
            System.out.println("KO RAND=" + rnd);
            rnd = 0;
        }
        builder.add(categoryReplies[rnd], 0, 40, 0, 0);

        /* Plus the Stupid replay */
        for (int j = 0; j < wordCount; j++) {
            // Words with no keyword give "", which add ignores. Identical replies accumulate: "WHO
            // HOW" gives "I DO NOT KNOW" twice, so it scores 80 and beats the 40-point filler.
            builder.add(vocabulary.findReply(words[j], 0), 0, 40, 0, 0);
        }

        /* Return the best replay */
        return builder.best();
    }

    public int splitWords(String sentence, char separator) {
        int i;
        int wordNumber = 0;
        char currentChar = 'X';
        char previousChar = 'X';
        // Each call resets all 40 slots to empty strings, so words from a longer earlier sentence
        // are not kept.
        words = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Returns before wordCount is updated, so wordCount keeps its previous value.
        if ((sentence == null) || (sentence.length() == 0)) {
            return -1;
        }

        StringBuffer word = new StringBuffer();
        for (i = 0; i < sentence.length(); i++) {
            currentChar = sentence.charAt(i);

            // Skip repeated spaces and a leading space
            if (!(currentChar != ' ' || currentChar != previousChar && i != 0)) {
                previousChar = currentChar;
                continue;
            } else {
                if (currentChar == separator) {
                    // At most 40 words are stored; characters after the 40th word are gathered but
                    // never stored.
                    if (wordNumber < words.length) {
                        words[wordNumber] = word.toString();
                        word = new StringBuffer();
                        wordNumber++;
                    }
                } else {
                    word.append(currentChar);
                }
            }
            previousChar = currentChar;
        }
        // The final word is stored here; a trailing space gives an empty last word, which
        // findReply maps to "".
        if (wordNumber < words.length) {
            words[wordNumber] = word.toString();
            wordNumber++;
        }
        wordCount = wordNumber;
        // The return value is always -1; callers use words and wordCount instead.
        return -1;
    }

/******************** Private Classes ************************/
    static class NameMemory {

        /**
         * A value of -1 means no name has been confirmed; setName sets it to 0.
         */
        private int nameIndex = -1;
        public String names[] = new String[10];

        public NameMemory() {
        }

        public final void setDefaultNames() {
            names[0] = "Tina";
            names[1] = "Jasmine";
        }

        public final boolean hasName() {
            if (nameIndex != -1) {
                return true;
            }
            return false;
        }

        public final void setName(String name) {
            // The confirmed name overwrites default slot 0.
            names[0] = name;
            nameIndex = 0;
        }
    }

    static class ConversationState {
        // Conversation state : dialogue step

        public int lastCode = 0;
        /**
         * Dialogue steps: 0 ask the name, 1 echo the candidate, 2 confirm, 98 finished, 99 date
         * message allowed.
         */
        public int step = 0;
        /**
         * Both start true, but generateReply calls setYesNo before either is read.
         */
        public boolean isYes = true;
        public boolean isNo = true;
        public String input = "";
        public String name = "";

        public ConversationState() {
        }

        public final void reset() {
            lastCode = 0;
            step = 0;
        }

        public final void setYesNo(int response) {
            System.out.println("SetYON=" + response);
            // Code 0 sets isYes and code 1 sets isNo; 3 clears both.
            isYes = (response == 0);
            isNo = (response == 1);
            System.out.println("isYes=" + isYes);
        }

        public final int setCode(int newCode) {
            // Changing the code restarts the dialogue at step 0; repeating the same code leaves
            // step as it is. The return value is always 0.
            if (newCode == lastCode) {
                return 0;
            }
            lastCode = newCode;
            step = 0;
            return 0;
        }
    }

    /**
     * Collects up to 10 distinct candidate texts in parallel arrays indexed by count, and adds up
     * the score of repeated texts. generateReply creates a new one for each reply.
     */
    static class ReplyBuilder {
        // Reply builder : Reply Generation management
        // Answers are managed as table of String

        private String[] replies = new String[10]; // Replies
        private int[] categories = new int[10];
        private int[] scores = new int[10]; // Used as quality tag
        private int[] line3s = new int[10];
        private int[] line4s = new int[10];
        private int count = 0;

        public ReplyBuilder() {
        }

        public final void add(String text, int category, int score, int line3, int line4) {
            int i = 0;
            String str = "";
            boolean alreadyThere = false;

            if (category < 0) {
                category = 0;
            }
            // Empty texts, such as a failed keyword lookup, are not added.
            if (text.length() < 1) {
                return;
            }
            if (text.equals(str)) {
                return;
            }
            // A repeated text adds its score to the existing entry, and setting i to count ends
            // the loop.
            for (i = 0; i < count; i++) {
                if (text.equals(replies[i])) {
                    scores[i] += score;
                    i = count;
                    alreadyThere = true;
                }
            }
            // An 11th distinct text is dropped silently.
            if (alreadyThere == false && count < replies.length) {
                replies[count] = text;
                categories[count] = category;
                scores[count] = 0;
                scores[count] += score;
                line3s[count] = line3;
                line4s[count] = line4;
                count++;
            }
        }

        /**
         * The highest score wins. An equal score replaces the current choice with probability 2/5
         * (rand 3 or 4 of 0..4), so ties are not uniform. With no candidates it returns
         * replies[0], which is null.
         */
        public final String best() {
            int i = 0;
            int supreme = 0;
            int supremeIndex = 0;
            // find the replay with the highest score, ties are broken at random.
            supreme = 0;
            int rand = 0;
            for (i = 0; i < count; i++) {
                // Every score generateReply adds is positive, so the first candidate always
                // replaces the initial zero.
                if (scores[i] > supreme) {
                    supreme = scores[i];
                    supremeIndex = i;
                } else {
                    if (scores[i] == supreme) {
                        rand = (random.nextInt() >>> 1);
                        rand = rand % 5;
                        if (rand > 2) {
                            supreme = scores[i];
                            supremeIndex = i;
                        }
                    }
                }
            }
            return replies[supremeIndex];
        }
    }
/*** END Application ****/
}
