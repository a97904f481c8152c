package ZalteRo;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Ticker;

/**
 * The About dialog shows information about ZalteRo.
 *
 */
public final class AboutDialog
{
    /**
     * Make the constructor private to avoid instantiation.
     */
    private AboutDialog() {}

    /**
     * Show About dialog.
     */
    public static final void showAbout(Display display)
    {
        Alert alert = new Alert("About");
        // FOREVER keeps the alert up until the user dismisses it. MIDP then returns to the screen
        // that was current before.
        alert.setTimeout(Alert.FOREVER);
        alert.setTicker(new Ticker("NLP IA by www.pixelwerk.example"));

        // try to add the logo to the dialogue box
        if (display.numColors() > 2)
        {
            // get logo png image from the resources
            String stringMenuIcon = "/logo.png";
            
            // display the logo if loaded
            try {
                // The logo is only tried on displays with more than two colours or grey levels. If
                // it fails to load, the alert still shows, just without an image.
                alert.setImage(Image.createImage(stringMenuIcon));
            } catch (IOException e) {}
           
        }
 
        // alert display text
        alert.setString("ZalteRo V1.0 MIDP1,\n"
        + "NLP Virtual friend\n"
        + "No Database in V1.0\n"
        + "Wait next Version !\n"
        +"-----------------\n"                        
        + "By Pixelwerk Studio\n"
        + "Copyright (c) 2005 Pixelwerk," + "\n"
        + "All rights reserved" + "\n"
        + "Contact: contact@pixelwerk.example\n"
        + "www.pixelwerk.example\n"
        + "And Art gallery :\n"
        + "www.gallery.example/pixelwerk\n"
        +"-----------------\n"                
        + "Freeware Logiciel gratuit"+ "\n" 
	+"-----------------\n"                
        + "Built using Sun Java ToolKit");           

        // show dialog
        display.setCurrent(alert);
    }
}
