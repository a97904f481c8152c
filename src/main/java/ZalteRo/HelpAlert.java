package ZalteRo;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

/**
 * Only offers a static method. The private constructor blocks instances.
 */
public final class HelpAlert {

    private HelpAlert() {
        // Prevent objects being instantiated
    }

    public static final void showHelp(Display display, int language) {

        Image image = null;
        /*** Use an Alert screen **/
        Alert alert = new Alert("Help");
        /* Display the alert until the user dismisses it */
        alert.setTimeout(Alert.FOREVER);
        /* Define a Right to left ticker **/
        Ticker ticker = new Ticker("Visit www.chatbot.example");
        alert.setTicker(ticker);
        /* Pict : check the display if it is color or gray **/
        if (display.numColors() > 2) {
            String logoName = "/Yan1Logo.png";

            // If the logo resource cannot be read, the alert is shown with text only.
            try {
                image = Image.createImage(logoName);
                alert.setImage(image);
            } catch (IOException ioex) {
            // Ignore - image will not be used
            }
        }
        // Column 1 is French. Every other language gets the English text.
        if (language == 1) {
            alert.setString("MENU : \n- CHAT: saisie texte\n- INIT: RAZ Database\nPas de database dans cette version...\n* Action clavier:\n- ok:,\n - Gauche:,\n - Droite: ,\n - Haut: ,\n - Bas: ");
        } else {
            alert.setString("Use the MENU :\n- CHAT: input text\n- INIT: Restart Database\nKeyboard action:\n - ok:,\n - Left:,\n - Right: ,\n - Up: ,\n - Down: ");
        }

        /** Display the screen **/
        display.setCurrent(alert);
    }
}
