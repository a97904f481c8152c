/*
 * Builds the language picker screen and reports the choice back to the owning MIDlet. Selecting an
 * entry or pressing OK stores the selected row index in owner.language and calls
 * owner.showLanguage to go back to the chat canvas.
 */
package ZalteRo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Ticker;

public final class LanguageList extends List implements CommandListener {

    final static Command okCommand = new Command("OK", Command.BACK, 1);
    /**
     * Row order must match the column order of Vocabulary.words, because the selected row index is
     * used directly as the language column (0 English … 7 Japan).
     */
    final static String[] languages = {"English",
        "Francais",
        "Italian",
        "Spanish",
        "German",
        "Brazileiro",
        "Polish",
        "Japan"
    };
    ZalteRo_2 owner;

    public LanguageList(ZalteRo_2 owner) {

        // In an IMPLICIT list, choosing an entry fires List.SELECT_COMMAND, which commandAction
        // handles the same way as OK.
        super("LANGUE", List.IMPLICIT, languages, null);
        this.owner = owner;
        Ticker ticker = new Ticker("Visit www.chatbot.example");
        this.setTicker(ticker);
        this.addCommand(okCommand);
        this.setCommandListener(this);
    }

    /* Refresh the list of languages */
    public final void refreshItems(int selectLanguage) {
        for (int i = 0; i < languages.length; i++) {
            this.set(i, languages[i], null);
        }
    }

    public final void commandAction(Command c, Displayable d) {
        if ((c == List.SELECT_COMMAND) || (c == okCommand)) {
            owner.language = this.getSelectedIndex();// return number of the selected language
            owner.showLanguage();
        }
    }
}
