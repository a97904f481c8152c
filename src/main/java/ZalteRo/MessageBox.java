package ZalteRo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The message box lets the user type a message for the midlet.
 *
 */
final class MessageBox extends TextBox implements CommandListener
{
    /** Command to submit the message. */
    final static Command okCommand = new Command("OK", Command.BACK, 1);

    /** Command to clear the text. */
    final static Command clearCommand = new Command("Clear", Command.SCREEN, 2);

    /** A reference to the current midlet. */
    ZalteRo_2 midlet;

    /** 
     * Construct a new message box.
     */
    public MessageBox(ZalteRo_2 midlet)
    {
        // Input is limited to 50 characters of any kind.
        super("MESSSAGE", "", 50, TextField.ANY);
        this.midlet = midlet;

        // Add menu commands
        addCommand(okCommand);
        addCommand(clearCommand);
        // Commands are matched by identity in commandAction, so only these two static instances
        // are recognised.
        setCommandListener(this);
    }

    /**
     * Respond to a command event.
     *
     * @param command The sent command
     * @param displayable The displayed screen
     */
    public final void commandAction(Command command, Displayable displayable)
    {
        // Clear empties the text
        if (command == clearCommand)
        {
            // Empties the field only; the midlet is not told.
            setString("");
        }

        else if (command == okCommand)
        {
            // get reply
            midlet.lastReply=this.getString();
            // hand the reply to the midlet
            midlet.replayReply();
        }
    }
}
